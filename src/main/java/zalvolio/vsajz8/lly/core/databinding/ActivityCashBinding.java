/*
 * Keeps a LinearLayout in the public rootView field; getRoot returns it unchanged to satisfy
 * ViewBinding.
 */
package zalvolio.vsajz8.lly.core.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCashBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
