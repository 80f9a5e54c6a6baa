/*
 * Thin wrappers over PackageManager and startActivity. Each returns quietly on empty input or when
 * no app can handle the request, rather than throwing ActivityNotFoundException.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import zalvolio.vsajz8.lly.core.app.App;

/**
 * Opens other apps, links and this app's settings page.
 */
public class AppLauncher {

    public static boolean isAppInstalled(String pkg) {
        if (TextUtils.isEmpty(pkg)) return false;
        try {
            // An unknown package throws NameNotFoundException, which is the not-installed answer.
            App.getContext().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //打开已安装的应用
    public static void launchApp(Activity activity, String pkg) {
        if (TextUtils.isEmpty(pkg)) return;
        // Null when the package is missing or has no launcher activity; then nothing opens.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    //浏览器打开链接
    public static void openUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // nothing can open it
        }
    }

    //应用详情设置页
    public static void openAppSettings(Activity activity) {
        // The URI package:<this app's package> tells the system details screen which app to show.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no settings app
        }
    }
}
