package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Stand-in for androidx.viewbinding.ViewBinding, which no registry here serves: the one member
 * that the classes in databinding/ implement.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
