/*
 * Reports the active network through ConnectivityManager, either as a kind string or as a
 * connected flag. getNetworkType uses the given context, isNetworkAvailable App's application
 * context.
 */
package tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import zalvolio.vsajz8.lly.core.app.App;

public class NetworkUtil {

    /**
     * "WIFI", "MOBILE", another type name, or "NONE" without a connection.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not connected, e.g. still connecting, also counts as NONE.
        if (info == null || !info.isConnected()) return "NONE";
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            default:
                // Other kinds, e.g. ethernet, return the system's type name unchanged.
                return info.getTypeName();
        }
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork(App.getContext());
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
