/*
 * Resolves the server address on every call, so a system property set at runtime takes effect on
 * the next request.
 */
package app.config;

import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.App;

/**
 * The server address: the system property "app.base_url" when set (runs and tests point the app
 * at a stand-in this way), else the string resource base_url.
 */
public class ApiConfig {

    public static String getBaseUrl() {
        String url = System.getProperty("app.base_url");
        // An empty property counts as unset and falls back to the resource.
        if (url == null || url.isEmpty()) {
            url = App.getContext().getString(R.string.base_url);
        }
        return url;
    }
}
