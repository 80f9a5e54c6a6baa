/*
 * Stores the two share options under fixed PrefsStore keys; unset values read as PrefsStore's
 * defaults, 0 and "".
 */
package app.share;

import app.storage.PrefsStore;

/**
 * The share options kept in PrefsStore: the article card style and the share app found here.
 */
public class ShareSettings {
    private static final String KEY_ART_SHARE_CARD = "share_art_card";
    /**
     * Written by SharePackageUtils and read by ShareHelper when a caller passes no package.
     */
    private static final String KEY_LOCAL_SHARE_PACKAGE = "share_local_package";

    /**
     * 0 article card (the default), 1 video card.
     */
    public static int getArtShareCard() {
        return PrefsStore.getInstance().getInt(KEY_ART_SHARE_CARD);
    }

    public static void setArtShareCard(int card) {
        // The value isn't range-checked, so any int can be saved.
        PrefsStore.getInstance().putInt(KEY_ART_SHARE_CARD, card);
    }

    /**
     * The installed share app SharePackageUtils saved, or "" when none.
     */
    public static String getLocalSharePackageName() {
        return PrefsStore.getInstance().getString(KEY_LOCAL_SHARE_PACKAGE);
    }

    public static void setLocalSharePackageName(String packageName) {
        PrefsStore.getInstance().putString(KEY_LOCAL_SHARE_PACKAGE, packageName);
    }
}
