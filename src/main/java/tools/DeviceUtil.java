/*
 * Reads device and SIM identifiers and build facts, mapping every missing value to an empty string
 * so callers never get null. getImei uses the context passed in. The others use App's application
 * context, so they need App.onCreate to have run.
 */
package tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import zalvolio.vsajz8.lly.core.app.App;

public class DeviceUtil {

    /**
     * Device id, or "" when READ_PHONE_STATE is not granted, the system refuses it or there is none.
     */
    public static String getImei(Context context) {
        // Checked first because getDeviceId throws a SecurityException without this permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // tm is null when the system offers no telephony service; both null cases collapse to
            // "".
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
            // versionName is optional in the manifest, so null becomes "".
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAndroidId() {
        // Returns "" rather than null when the setting has no value.
        String id = Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Carrier name of the SIM, "" when there is none.
     */
    public static String getOperator() {
        // Unlike getImei, these do no permission check and catch no SecurityException.
        TelephonyManager tm = telephony();
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }

    /**
     * MCC+MNC of the SIM, "" when there is none.
     */
    public static String getSim() {
        TelephonyManager tm = telephony();
        String sim = tm == null ? null : tm.getSimOperator();
        return sim == null ? "" : sim;
    }

    /**
     * Shared by getOperator and getSim; a null result is mapped to "" by both.
     */
    private static TelephonyManager telephony() {
        return (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
