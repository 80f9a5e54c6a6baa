/*
 * Shows a short toast through App's application context, so no activity is needed, but
 * App.onCreate must have run.
 */
package tools;

import android.widget.Toast;

import zalvolio.vsajz8.lly.core.app.App;

public class ToastUtil {

    /**
     * Short toast through the application context.
     */
    public static void show(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
