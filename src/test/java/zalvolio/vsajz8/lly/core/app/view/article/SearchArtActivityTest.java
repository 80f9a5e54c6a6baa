/*
 * Walks from the upload tab's article button into the search screen and back. The search WebView
 * starts on the search site, and a results page reports one event to the server carrying its URL.
 * An article page shows the collect button instead; its click sets a result that the upload tab
 * turns into its link text.
 */
package zalvolio.vsajz8.lly.core.app.view.article;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;

import org.junit.Test;

import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.app.fragment.article.UploadArtFragment;

public class SearchArtActivityTest extends AppTest {

    @Test
    public void logsSearchResultsAndReturnsArticleLinkToUpload() {
        logIn("demo-token-1");
        UploadArtActivity upload = start(UploadArtActivity.class, null);
        UploadArtFragment tab = (UploadArtFragment) upload.pageAdapter.getItem(0);
        tab.wxArtButton.performClick();
        Intent request = awaitStarted(upload, SearchArtActivity.class);
        SearchArtActivity search = start(SearchArtActivity.class, request);
        assertEquals("https://weixin.sogou.com/", shadowOf(search.webView).getLastLoadedUrl());
        WebChromeClient chrome = shadowOf(search.webView).getWebChromeClient();

        String results = "https://weixin.sogou.com/weixinwap?query=abc";
        search.webView.loadUrl(results);
        // The shadow WebView loads nothing, so the title callback is invoked directly to trigger
        // the activity's handling of each page.
        chrome.onReceivedTitle(search.webView, "搜索结果");
        await(() -> server.state.events.size() == 1);
        assertEquals(results, server.state.events.get(0).data.get("search_url").getAsString());
        // A results page leaves the collect button hidden; only the article page below shows it.
        assertEquals(View.GONE, search.collectButton.getVisibility());

        String article = "https://mp.weixin.qq.com/s/abc";
        search.webView.loadUrl(article);
        chrome.onReceivedTitle(search.webView, "文章");
        assertEquals(View.VISIBLE, search.collectButton.getVisibility());
        search.collectButton.performClick();
        // Robolectric does not pass results between activities by itself, so the search screen's
        // result code and intent are handed to the upload activity against the original request.
        shadowOf(upload).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals(article, tab.linkInput.getText().toString());
    }
}
