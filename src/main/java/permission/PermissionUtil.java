/*
 * Exactly one of the two is called per request; onGranted only when every asked permission is
 * granted.
 */
package permission;

/**
 * Answer of PermissionRequester.request.
 */
public interface PermissionUtil {

    void onGranted();

    void onDenied();
}
