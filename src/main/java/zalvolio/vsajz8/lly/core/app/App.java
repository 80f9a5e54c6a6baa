/*
 * Application subclass that keeps its application context in a static field for code without a
 * context of its own. It also holds a shared static slot for download-guide settings.
 */
package zalvolio.vsajz8.lly.core.app;

import android.app.Application;
import android.content.Context;

import zalvolio.vsajz8.lly.core.model.GuideDownloadAppPropBean;

/**
 * The Application. Holds the application context that the utilities use, and the download-guide
 * settings that the last bind reply carried.
 */
public class App extends Application {

    /**
     * Public and mutable; null until assigned.
     */
    public static GuideDownloadAppPropBean guideDownloadAppProp;

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process, so holding it statically keeps no
        // activity alive.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
