/*
 * Holds a RelativeLayout root in rootView; getRoot returns it directly, so the field must be set
 * first.
 */
package zalvolio.vsajz8.lly.core.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
