package tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import zalvolio.vsajz8.lly.core.app.App;

public class DeviceUtil {

    /**
     * Device id, or "" when READ_PHONE_STATE is not granted, the system refuses it or there is none.
     */
    public static String getImei(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            // API 29+ keeps the device id from ordinary apps
            return "";
        }
    }

    //手机型号
    public static String getMobileModel() {
        return Build.MODEL;
    }

    //手机品牌
    public static String getMobileBrand() {
        return Build.BRAND;
    }

    /**
     * versionName of the installed package, "" when unknown.
     */
    public static String getVersionName() {
        Context context = App.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
