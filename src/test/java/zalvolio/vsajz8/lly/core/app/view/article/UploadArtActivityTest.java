/*
 * Exercises the upload screen's first tab and its "my uploads" tab against the test server, whose
 * settings.uploadLimit sets the daily cap shown in the tips and enforced on upload. The open
 * helper logs in as user 1, starts the activity and keeps it in the activity field, which the
 * clipboard step and the tab switch read later. The send helper fills the link field and clicks
 * upload. Uploads, shares and limit refusals are all checked through server.state and toasts.
 */
package zalvolio.vsajz8.lly.core.app.view.article;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;

import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.fragment.article.MyArtcleFragment;
import zalvolio.vsajz8.lly.core.app.fragment.article.UploadArtFragment;

public class UploadArtActivityTest extends AppTest {
    /**
     * Prefix the client accepts as an article link; a link to another host, like the example.com
     * one below, is refused before anything is uploaded.
     */
    private static final String LINK = "https://mp.weixin.qq.com/s/";
    /**
     * Toast shown for each accepted upload.
     */
    private static final String DONE = "上传成功，可以在“我的上传”里查看";
    /**
     * Set by open(); a second open() replaces it, so later steps act on the newest screen.
     */
    private UploadArtActivity activity;

    /** The upload tab of a new upload screen, logged in as user 1. */
    private UploadArtFragment open() {
        logIn("demo-token-1");
        activity = start(UploadArtActivity.class, null);
        return (UploadArtFragment) activity.pageAdapter.getItem(0);
    }

    private static void send(UploadArtFragment tab, String link) {
        tab.linkInput.setText(link);
        tab.uploadButton.performClick();
    }

    @Test
    public void pastesAndUploadsLinkUnderLimitNote() {
        UploadArtFragment tab = open();
        // With the default settings and no uploads yet, the tips report 0 used of a cap of 5.
        await(() -> tab.tipsText.getText().toString().equals("今天已上传0篇，还可以上传5篇"));
        assertEquals("③.每天最多上传5篇文章。", tab.note3.getText().toString());
        // Clicking upload with the field still empty gives the empty-link toast and sends nothing.
        tab.uploadButton.performClick();
        awaitToast("文章地址不能是空,请重新粘贴要上传的文章地址");

        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", LINK + "abc"));
        tab.pasteButton.performClick();
        assertEquals(LINK + "abc", tab.linkInput.getText().toString());
        tab.uploadButton.performClick();
        awaitToast(DONE);
        assertEquals(LINK + "abc", server.state.uploads.get(0).url);
    }

    @Test
    public void refusesNonArticleLinksAndUploadsPastDailyLimit() {
        // A cap of 1: the refused non-article link does not count, the first article link uses the
        // cap, and the second is refused, leaving exactly one recorded upload.
        server.state.settings.uploadLimit = 1;
        UploadArtFragment tab = open();
        send(tab, "https://example.com/s/abc");
        awaitToast("只能上传微信公众号文章的链接");
        send(tab, LINK + "1");
        awaitToast(DONE);
        send(tab, LINK + "2");
        awaitToast("每天最多上传1篇文章，今天的次数已用完");
        assertEquals(1, server.state.uploads.size());
    }

    @Test
    public void myUploadsLoadPageByPageAndShare() throws Exception {
        // Eleven uploads are one more than a page of ten, so the list has a second page to load.
        server.state.settings.uploadLimit = 11;
        UploadArtFragment tab = open();
        for (int i = 1; i <= 11; i++) {
            send(tab, LINK + i);
            int sent = i;
            // sent copies i because the lambda needs an effectively final value; waiting after
            // each upload keeps them in order, so the titles run #1 to #11.
            await(() -> server.state.uploads.size() == sent);
        }
        // Reopening gives a fresh screen whose list tab loads all eleven uploads from the server.
        open();
        activity.tabLayout.getTabAt(1).select();
        MyArtcleFragment mine = (MyArtcleFragment) activity.pageAdapter.getItem(1);
        // Waiting for the layout to settle as well as for ten items makes getChildAt(0) below
        // return a bound row.
        await(() -> mine.adapter != null && !mine.recyclerView.isLayoutRequested() && mine.adapter.getItemCount() == 10);
        // The list is newest first, so upload #11 is at index 0.
        assertEquals("上传的公众号文章 #11", mine.adapter.getItem(0).getArtTitle());
        mine.recyclerView.getChildAt(0).findViewById(R.id.article_share).performClick();
        await(() -> server.state.shares.size() == 1);
        assertEquals(mine.adapter.getItem(0).getArtId(), server.state.shares.get(0).shareArtId);
        // Scrolling to the tenth row loads the next page, which adds the one remaining upload, #1,
        // at index 10.
        mine.recyclerView.smoothScrollToPosition(9);
        await(() -> mine.adapter.getItemCount() == 11);
        assertEquals("上传的公众号文章 #1", mine.adapter.getItem(10).getArtTitle());

        // a refresh after the last page starts again at page 1 and pages on from there
        mine.recyclerView.scrollToPosition(0);
        // The refresh is only pulled once the list has settled at the very top.
        await(() -> !mine.recyclerView.isLayoutRequested() && !mine.recyclerView.canScrollVertically(-1));
        pullToRefresh(mine.refreshLayout);
        // After the refresh the list holds page 1 again, ten rows, and scrolling down loads page 2
        // rather than stopping at the earlier end.
        assertEquals(10, mine.adapter.getItemCount());
        mine.recyclerView.smoothScrollToPosition(9);
        await(() -> mine.adapter.getItemCount() == 11);
    }
}
