/*
 * Checks the invite tab, entry 1 of MainActivity's fragment list. Its two WebFragment pages must
 * load the URLs saved in ConfigCache with the token and sysname headers. The bridge registered as
 * android copies text, opens screens and reloads the page. The progress bar and loading cover
 * follow the page's progress.
 */
package zalvolio.vsajz8.lly.core.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import app.util.ConfigCache;
import app.util2.ClipboardUtils;
import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.fragment.invite.WebFragment;
import zalvolio.vsajz8.lly.core.app.view.invite.InviteShareActivity;
import zalvolio.vsajz8.lly.core.app.view.main.MainActivity;
import zalvolio.vsajz8.lly.core.app.view.me.BindPhoneActivity;
import zalvolio.vsajz8.lly.core.app.widget.ArtWebView;

public class InviteFragmentTest extends AppTest {

    @Test
    public void loadsBothPagesWithHeadersAndAnswersBridge() throws Exception {
        logIn("demo-token-1");
        // the page addresses an earlier login saved
        ConfigCache.getInstance().setStUrl(server.baseUrl() + "/page/invite");
        ConfigCache.getInstance().setStChildUrl(server.baseUrl() + "/page/pupils");
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_invite).performClick();
        InviteFragment tab = (InviteFragment) main.fragments.get(1);
        // A page's webView is null until its fragment has a view, so loaded returns null and the
        // wait continues until both pages have loaded.
        await(() -> tab.tabAdapter.getCount() == 2 && loaded(tab, 0) != null && loaded(tab, 1) != null);
        assertEquals(server.baseUrl() + "/page/invite", loaded(tab, 0));
        assertEquals(server.baseUrl() + "/page/pupils", loaded(tab, 1));
        ShadowWebView web = shadowOf(((WebFragment) tab.tabAdapter.getItem(0)).webView.webview);
        assertEquals("demo-token-1", web.getLastAdditionalHttpHeaders().get("token"));
        assertEquals(main.getString(R.string.sysname), web.getLastAdditionalHttpHeaders().get("sysname"));

        // The object registered under android is the WebFragment itself, so the test calls its
        // bridge methods directly.
        WebFragment bridge = (WebFragment) web.getJavascriptInterface("android");
        bridge.copyMsg("600001");
        awaitToast("复制成功");
        assertEquals("600001", ClipboardUtils.getClipboardText());
        bridge.toBindPhoneActivity("", "");
        awaitStarted(main, BindPhoneActivity.class);
        bridge.toInvCodeImageActivity();
        awaitStarted(main, InviteShareActivity.class);
        // refreshPage runs on its own thread, as a JavaScript call would; join ensures it has
        // returned, and the wait then lets the reload it posted reach the WebView.
        Thread javaScript = new Thread(bridge::refreshPage);
        javaScript.start();
        javaScript.join();
        await(() -> web.getReloadInvocations() == 1);

        // each load shows its progress on the bar and the cover until it is done
        ArtWebView view = bridge.webView;
        // The progress bar is the WebView's first child.
        ProgressBar bar = (ProgressBar) view.webview.getChildAt(0);
        // Two rounds check that the bar and the cover come back for a second load after hiding at
        // 100.
        for (int load = 0; load < 2; load++) {
            web.getWebChromeClient().onProgressChanged(view.webview, 40);
            assertEquals(40, bar.getProgress());
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertEquals(View.VISIBLE, view.loadingView.getVisibility());
            web.getWebChromeClient().onProgressChanged(view.webview, 100);
            assertEquals(View.GONE, bar.getVisibility());
            assertEquals(View.GONE, view.loadingView.getVisibility());
        }
    }

    private static String loaded(InviteFragment tab, int page) {
        WebFragment fragment = (WebFragment) tab.tabAdapter.getItem(page);
        return fragment.webView == null ? null : shadowOf(fragment.webView.webview).getLastLoadedUrl();
    }
}
