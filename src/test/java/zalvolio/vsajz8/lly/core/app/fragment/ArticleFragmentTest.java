/*
 * Tests the article tab of MainActivity against the stub server: its channel tabs, the first
 * channel's list, opening and sharing an article, editing the channel set in EditArtTypeActivity,
 * and list paging. openTab logs in and waits for the tab adapter. page, shown and titles read the
 * pages, row counts and tab texts that the assertions compare.
 */
package zalvolio.vsajz8.lly.core.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.time.Duration;

import app.util.ArticleTypeCache;
import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.fragment.article.ArticleListFragment;
import zalvolio.vsajz8.lly.core.app.view.article.ArticleActivity;
import zalvolio.vsajz8.lly.core.app.view.article.EditArtTypeActivity;
import zalvolio.vsajz8.lly.core.app.view.main.MainActivity;
import zalvolio.vsajz8.lly.core.model.ArticleModel;

public class ArticleFragmentTest extends AppTest {
    private MainActivity main;
    private ArticleFragment tab;

    /** The article tab of a logged-in main screen, once its channels show. */
    private void openTab() {
        logIn("demo-token-1");
        main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_article).performClick();
        // The article tab is entry 0 of MainActivity's fragment list.
        tab = (ArticleFragment) main.fragments.get(0);
        await(() -> tab.tabAdapter != null);
    }

    private ArticleListFragment page(int i) {
        return (ArticleListFragment) tab.tabAdapter.getItem(i);
    }

    /** Rows of the channel's list once it is laid out with its current data, else -1. */
    private int shown(int i) {
        RecyclerView list = page(i).recyclerView;
        // While a layout is still requested, the newest rows are not laid out, so returning -1
        // keeps waits from passing on a count the screen does not show yet.
        return list == null || list.isLayoutRequested() ? -1 : list.getAdapter().getItemCount();
    }

    private String titles() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < tab.tabLayout.getTabCount(); i++) b.append(tab.tabLayout.getTabAt(i).getText()).append(' ');
        return b.toString().trim();
    }

    @Test
    public void channelsListOpenAndShareArticles() {
        openTab();
        assertEquals("推荐 健康 视频 生活", titles());
        assertEquals(4, ArticleTypeCache.getInstance().getArticleTypes().getTypes().size());
        await(() -> shown(0) == 10);
        View row = page(0).recyclerView.getChildAt(0);
        assertEquals("早起半小时，一天都不一样", ((TextView) row.findViewById(R.id.article_title)).getText().toString());
        row.performClick();
        ArticleModel model = (ArticleModel) awaitStarted(main, ArticleActivity.class).getSerializableExtra("model");
        assertEquals("a1", model.getArtId());
        row.findViewById(R.id.article_share).performClick();
        await(() -> server.state.shares.size() == 1);
        assertEquals("a1 timegroup", server.state.shares.get(0).shareArtId + " " + server.state.shares.get(0).shareTarget);
    }

    @Test
    public void editedChannelsRebuildTabs() {
        openTab();
        tab.editTypeButton.performClick();
        Intent request = awaitStarted(main, EditArtTypeActivity.class);
        EditArtTypeActivity edit = start(EditArtTypeActivity.class, request);
        edit.editColumn.performClick();
        await(() -> edit.useList.getChildCount() > 0 && edit.useList.getChildAt(0).findViewById(R.id.type_action).getVisibility() == View.VISIBLE);
        edit.useList.getChildAt(0).performClick();
        // Tapping the first channel in use moves it to the addable list, which then holds exactly
        // one entry.
        await(() -> edit.addList.getChildCount() == 1);
        edit.editColumn.performClick();
        // The edit screen is never finished here, so its result is handed to the main screen by
        // hand, which rebuilds the tabs.
        shadowOf(main).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("健康 视频 生活", titles());
        assertEquals("推荐", ArticleTypeCache.getInstance().getDeletedArticleTypes().get(0).getTypename());
    }

    @Test
    public void lastPageShownOnceAndNextPageAtBottom() throws Exception {
        openTab();
        await(() -> shown(0) == 10);
        // A refresh reloads page 1, still 10 rows starting at a1; scrolling to the end then loads
        // one more page of 3, making 13.
        pullToRefresh(page(0).refreshLayout);
        await(() -> shown(0) == 10);
        assertEquals("a1", page(0).adapter.getItem(0).getArtId());
        page(0).recyclerView.smoothScrollToPosition(9);
        await(() -> shown(0) == 13);

        tab.tabLayout.getTabAt(1).select();
        // The second channel's reply holds 6 rows, its only page. After leaving and returning, the
        // wait is for a last row with a different request id; with the count still 6, that proves
        // the list was replaced rather than appended to.
        await(() -> shown(1) == 6);
        String firstReply = page(1).adapter.getItem(5).getRecRequestId();
        tab.tabLayout.getTabAt(0).select();
        tab.tabLayout.getTabAt(1).select();
        await(() -> shown(1) > 0 && !firstReply.equals(page(1).adapter.getItem(shown(1) - 1).getRecRequestId()));
        assertEquals(6, shown(1));

        // shown again after its last page, the first channel reloads page 1 and pages on
        tab.tabLayout.getTabAt(0).select();
        // After the idle, awaitReplies lets the reload's reply reach the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60)); // it asks 50 ms after showing
        awaitReplies();
        RecyclerView list = page(0).recyclerView;
        list.scrollToPosition(0);
        // With 10 rows at the top, the first page was loaded afresh instead of the 13 rows being
        // kept.
        await(() -> shown(0) == 10 && !list.canScrollVertically(-1));
        list.smoothScrollToPosition(9);
        await(() -> shown(0) == 13);
    }
}
