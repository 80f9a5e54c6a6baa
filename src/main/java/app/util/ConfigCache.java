/*
 * Typed accessors over PrefsStore with one fixed key per setting, shared by the share and crypto
 * code. Getters read storage each time, so a value saved from a later server reply is seen on the
 * next call without any refresh.
 */
package app.util;

import app.storage.PrefsStore;

/**
 * Settings the server sends at start and login, kept in PrefsStore. Unset values read as "".
 */
public class ConfigCache {
    private static final String KEY_AGREEMENT_URL = "config_agreement_url";
    private static final String KEY_ABOUT_US_URL = "config_about_us_url";
    /**
     * The AES key ShareHelper passes to CryptoUtils to encrypt the reported share package.
     */
    private static final String KEY_AES = "config_aes_key";
    private static final String KEY_ST_URL = "config_st_url";
    private static final String KEY_ST_CHILD_URL = "config_st_child_url";
    private static final String KEY_SHARE_PACKAGE = "config_share_package";
    private static final String KEY_NO_SHARE_PACKAGE_TIP = "config_no_share_package_tip";
    private static final String KEY_SHUMENG_ID = "config_shumeng_id";

    private static final ConfigCache INSTANCE = new ConfigCache();

    public static ConfigCache getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up per call rather than kept, matching PrefsStore's singleton.
     */
    private PrefsStore store() {
        return PrefsStore.getInstance();
    }

    public void setAgreementUrl(String url) {
        store().putString(KEY_AGREEMENT_URL, url);
    }

    public void setAboutUsUrl(String url) {
        store().putString(KEY_ABOUT_US_URL, url);
    }

    public String getAesKey() {
        return store().getString(KEY_AES);
    }

    public void setAesKey(String key) {
        // Stored as given; CryptoUtils only encrypts with it when its UTF-8 length is 16, 24 or 32
        // bytes, and returns "" otherwise.
        store().putString(KEY_AES, key);
    }

    public String getStUrl() {
        return store().getString(KEY_ST_URL);
    }

    public void setStUrl(String url) {
        store().putString(KEY_ST_URL, url);
    }

    public String getStChildUrl() {
        return store().getString(KEY_ST_CHILD_URL);
    }

    public void setStChildUrl(String url) {
        store().putString(KEY_ST_CHILD_URL, url);
    }

    /**
     * The share app packages the server names, comma-separated.
     */
    public String getSharePackage() {
        // SharePackageUtils splits this on commas and trims each entry, so list order decides
        // which installed app is picked.
        return store().getString(KEY_SHARE_PACKAGE);
    }

    public void setSharePackage(String packages) {
        store().putString(KEY_SHARE_PACKAGE, packages);
    }

    /**
     * The tip shown when neither WeChat nor a share app is installed.
     */
    public String getNoSharePackageTip() {
        // Read by ShareHelper.readyApi each time it finds nothing to share with.
        return store().getString(KEY_NO_SHARE_PACKAGE_TIP);
    }

    public void setNoSharePackageTip(String tip) {
        store().putString(KEY_NO_SHARE_PACKAGE_TIP, tip);
    }

    /**
     * Nothing in the app stores this id, so it reads as "".
     */
    public String getShumengId() {
        return store().getString(KEY_SHUMENG_ID);
    }
}
