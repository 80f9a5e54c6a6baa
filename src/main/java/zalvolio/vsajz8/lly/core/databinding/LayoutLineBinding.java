/*
 * Holds a plain View as the binding root; getRoot returns rootView, which callers assign
 * beforehand.
 */
package zalvolio.vsajz8.lly.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutLineBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
