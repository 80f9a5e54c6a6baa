/*
 * Builds the fixed update-APK path once, when the class loads, from App's context, so the class
 * must not be used before App.onCreate.
 */
package util;

import zalvolio.vsajz8.lly.core.app.App;

public class PathConfig {

    /**
     * Where the update APK is downloaded to, inside the app's cache dir
     * (the FileProvider paths cover it).
     */
    public static final String APK_PATH = App.getContext().getCacheDir() + "/apk/update.apk";
}
