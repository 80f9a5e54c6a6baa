/*
 * Seeds eleven article shares for user 1, with day numbers 1 to 11 so that share 11 is the newest.
 * The test checks that the share list shows ten per page, newest first, with its date trimmed to
 * minutes. After a refresh it must still hold ten, and scrolling to the end must load the
 * eleventh.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import stubserver.State;
import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;

public class MyShareActivityTest extends AppTest {

    @Test
    public void listsSharesWithDatePageByPage() throws Exception {
        synchronized (server) {
            for (int i = 1; i <= 11; i++) {
                State.Share share = new State.Share();
                share.userId = "1";
                share.shareType = "article";
                share.shareArtId = "a" + i;
                // %02d zero-pads the day, so the time strings sort the same way as i.
                share.time = String.format("2024-05-%02d 10:30:00", i);
                server.state.shares.add(share);
            }
        }
        logIn("demo-token-1");
        MyShareActivity page = start(MyShareActivity.class, null);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        View latest = list.getChildAt(0);
        assertEquals("新手养绿植的五个建议", text(latest.findViewById(R.id.article_title)));
        // The first row carries share 11's time without seconds, so newest-first order and the
        // trimming are both checked here.
        assertEquals("2024-05-11 10:30", text(latest.findViewById(R.id.share_date)));
        assertEquals(View.VISIBLE, latest.findViewById(R.id.share_date).getVisibility());

        pullToRefresh(page.refreshLayout);
        // Still 10 after the refresh, not 20, so the refresh replaces the list instead of adding a
        // page.
        assertEquals(10, list.getAdapter().getItemCount());
        await(() -> !list.isLayoutRequested());

        list.smoothScrollToPosition(9);
        // 11 = 10 from page 1 + 1 from page 2.
        await(() -> list.getAdapter().getItemCount() == 11);
    }
}
