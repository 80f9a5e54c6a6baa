/*
 * Holds a NestedScrollView as the ViewBinding root; getRoot returns the rootView field, which
 * callers must assign before use.
 */
package zalvolio.vsajz8.lly.core.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentUploadArtBinding implements ViewBinding {
  @NonNull
  public NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
