/*
 * Wraps a FrameLayout as the ViewBinding root; getRoot returns rootView unchanged, so assign it
 * before calling.
 */
package zalvolio.vsajz8.lly.core.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WidgetWebviewBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
