/*
 * Drives the article detail screen against the test server. The open helper builds an ArticleModel
 * for channel 1 and starts ArticleActivity with it under the "model" extra. The tests then check
 * the WebView's loaded URL and request headers, the two share buttons, and the JavaScript bridge
 * that opens a linked article. A second test checks the collect toggle in the title bar. Shares
 * and collections are read back from server.state, so each check waits for the server's record
 * before asserting.
 */
package zalvolio.vsajz8.lly.core.app.view.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.widget.dialog.SharePYQGuideDialog;
import zalvolio.vsajz8.lly.core.model.ArticleModel;

public class ArticleActivityTest extends AppTest {

    /** The detail screen of a list row of channel 1, logged in as user 1. */
    private ArticleActivity open(String artId) {
        // Log in first, because the token header asserted later is the value passed here.
        logIn("demo-token-1");
        ArticleModel model = new ArticleModel();
        model.setArtId(artId);
        model.setArtTypeId(1);
        model.setCtxData("art-" + artId + "-1");
        // The URL is built from the server base URL so the load can be compared exactly; for a1 it
        // ends in /article/view?artid=a1&typeid=1&classify=0.
        model.setOpenUrl(server.baseUrl() + "/article/view?artid=" + artId + "&typeid=1&classify=0");
        return start(ArticleActivity.class, new Intent().putExtra("model", model));
    }

    @Test
    public void loadsWithHeadersSharesAndOpensLinkedArticle() {
        ArticleActivity activity = open("a1");
        ShadowWebView web = shadowOf(activity.webView.webview);
        assertEquals(server.baseUrl() + "/article/view?artid=a1&typeid=1&classify=0", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals("demo-token-1", headers.get("token"));
        assertEquals(activity.getString(R.string.sysname), headers.get("sysname"));
        // The sppid header is only checked for its shape: exactly 32 lowercase hex digits.
        assertTrue(headers.get("sppid").matches("[0-9a-f]{32}"));

        activity.shareWxGroup.performClick();
        // Each share is awaited before the next click, so the two records sit in
        // server.state.shares in click order, which the index-based asserts below rely on.
        await(() -> server.state.shares.size() == 1);
        activity.shareWxPyq.performClick();
        // The timeline share must also leave the SharePYQGuideDialog as the latest dialog, so both
        // conditions are awaited together.
        await(() -> server.state.shares.size() == 2 && ShadowDialog.getLatestDialog() instanceof SharePYQGuideDialog);
        assertEquals("a1 timegroup", server.state.shares.get(0).shareArtId + " " + server.state.shares.get(0).shareTarget);
        assertEquals("a1 timeline", server.state.shares.get(1).shareArtId + " " + server.state.shares.get(1).shareTarget);

        // a related-article link of the page calls the bridge
        ((ArticleActivity) web.getJavascriptInterface("android")).toWebDetailActivity("a2", 1, 0, "req5", "art-a2-1", "wz");
        // The bridge call only records a started intent; starting that intent lets the test read
        // what the new screen loads, and startsWith allows more query parameters after source=wz.
        ArticleActivity next = start(ArticleActivity.class, awaitStarted(activity, ArticleActivity.class));
        assertTrue(shadowOf(next.webView.webview).getLastLoadedUrl()
                .startsWith(server.baseUrl() + "/article/view?artid=a2&typeid=1&classify=0&source=wz"));
    }

    /**
     * True when the icon's drawable was created from the given resource id, which is how the
     * collect state is read off the title bar image.
     */
    private static boolean shows(ImageView icon, int res) {
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == res;
    }

    @Test
    public void collectTogglesServerStateAndIcon() {
        // Seeding user 1's collection with a1 makes the icon start as collected, so the first
        // click removes it and the second adds it back.
        server.state.collection("1").add("a1");
        ImageView icon = open("a1").title.imgRight;
        await(() -> shows(icon, R.mipmap.icon_collect_yes));
        icon.performClick();
        await(() -> shows(icon, R.mipmap.icon_collect_no));
        assertEquals("[]", server.state.collection("1").toString());
        icon.performClick();
        await(() -> shows(icon, R.mipmap.icon_collect_yes));
        assertEquals("[a1]", server.state.collection("1").toString());
    }
}
