/*
 * Picks the local share app by walking the server's package list in order and storing the first
 * installed one through ShareSettings.
 */
package app.util2;

import app.share.ShareSettings;
import app.util.AppLauncher;
import app.util.ConfigCache;

public class SharePackageUtils {

    /**
     * Of the comma-separated share packages in ConfigCache, saves the first one installed here as
     * the local share package, or "" when none is installed.
     */
    public static void saveInstalledSharePackages() {
        String found = "";
        // Blank entries are skipped after trimming; e.g. "a, ,b" checks a, skips the blank, then
        // checks b, and the first installed wins.
        for (String pkg : ConfigCache.getInstance().getSharePackage().split(",")) {
            pkg = pkg.trim();
            if (!pkg.isEmpty() && AppLauncher.isAppInstalled(pkg)) {
                found = pkg;
                break;
            }
        }
        ShareSettings.setLocalSharePackageName(found);
    }
}
