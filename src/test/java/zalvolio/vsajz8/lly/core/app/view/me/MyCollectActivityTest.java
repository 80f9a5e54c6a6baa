/*
 * Seeds twelve collected articles for user 1 and checks paging at ten per page. The first load
 * shows 10, scrolling to the end brings the remaining 2, and a pull-to-refresh resets the list to
 * the first 10. The loop runs that cycle twice, which shows that a refresh taken after the last
 * page restarts at page 1 and can page on again.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;

public class MyCollectActivityTest extends AppTest {

    /** A refresh, after page 1 or after the last page, starts again at page 1 and pages on from there. */
    @Test
    public void listsCollectionsPageByPageAfreshAfterRefresh() throws Exception {
        // The seeding holds the lock on server, so it does not interleave with other code that
        // locks the same object.
        synchronized (server) {
            // Twelve ids give two pages, 10 then 2, which is why the count goes from 10 to 12.
            for (int i = 1; i <= 12; i++) server.state.collection("1").add("a" + i);
        }
        logIn("demo-token-1");
        MyCollectActivity page = start(MyCollectActivity.class, null);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("早起半小时，一天都不一样", text(list.getChildAt(0).findViewById(R.id.article_title)));

        pullToRefresh(page.refreshLayout);
        // Waits until layout has run after the refresh, so getChildAt(0) shows the reloaded data
        // and not the old views.
        await(() -> !list.isLayoutRequested());
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("早起半小时，一天都不一样", text(list.getChildAt(0).findViewById(R.id.article_title)));

        // the second round pages on after a reload from the last page
        for (int reload = 0; reload < 2; reload++) {
            // Position 9 is the last row of the first page; reaching it triggers the load of page
            // 2.
            list.smoothScrollToPosition(9);
            await(() -> list.getAdapter().getItemCount() == 12);
            list.scrollToPosition(0);
            // The pull is only made once layout is done and the list cannot scroll further up,
            // that is, once it sits at its top.
            await(() -> !list.isLayoutRequested() && !list.canScrollVertically(-1));
            pullToRefresh(page.refreshLayout);
            // Read right after the pull, so the refresh must complete within pullToRefresh. A
            // count of 10 rather than 22 shows the list was replaced, not appended to.
            assertEquals(10, list.getAdapter().getItemCount());
        }
    }
}
