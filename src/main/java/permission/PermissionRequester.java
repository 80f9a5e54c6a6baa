/*
 * Checks and requests runtime permissions with one callback slot shared statically. request fills
 * the slot and asks the system. The activity's result handler passes the answer to
 * onRequestPermissionsResult, which takes and clears the slot before answering.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. BaseActivity passes the system's answer to onRequestPermissionsResult.
 */
public class PermissionRequester {

    private static final int REQUEST_CODE = 1001;

    /**
     * Only one request can wait at a time; a second request before the answer replaces this, and
     * the first callback is then never called.
     */
    private static PermissionUtil pending;

    /**
     * onGranted at once when all are granted, otherwise asks for the missing ones.
     */
    public static void request(Activity activity, String[] permissions, PermissionUtil callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Cleared so a late answer to an earlier request finds nothing to call.
            pending = null;
            callback.onGranted();
            return;
        }
        pending = callback;
        // Only the missing permissions are asked for, so grantResults covers those alone.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes, and answers arriving with nothing pending, are ignored.
        if (requestCode != REQUEST_CODE || pending == null) return;
        PermissionUtil callback = pending;
        // Cleared before calling back, so a callback that calls request again sets a fresh pending
        // callback.
        pending = null;
        // An empty result array, which the system delivers when the request was interrupted,
        // counts as denied.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
