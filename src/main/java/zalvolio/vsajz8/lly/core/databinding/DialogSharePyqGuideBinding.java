/*
 * Holds the LinearLayout root in rootView; getRoot returns it as is, so set the field before
 * calling.
 */
package zalvolio.vsajz8.lly.core.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogSharePyqGuideBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
