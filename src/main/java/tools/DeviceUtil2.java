package tools;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import zalvolio.vsajz8.lly.core.app.App;

public class DeviceUtil2 {

    public static String getAndroidId() {
        String id = Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Carrier name of the SIM, "" when there is none.
     */
    public static String getOperator() {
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

    private static TelephonyManager telephony() {
        return (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
