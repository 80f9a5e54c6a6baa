package zalvolio.vsajz8.lly.core.app.view.me;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;

public class MyCollectActivityTest extends AppTest {

    @Test
    public void listsCollectionsPageByPage() {
        synchronized (server) {
            for (int i = 1; i <= 12; i++) server.state.collection("1").add("a" + i);
        }
        logIn("demo-token-1");
        MyCollectActivity page = start(MyCollectActivity.class, null);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("早起半小时，一天都不一样", text(list.getChildAt(0).findViewById(R.id.article_title)));

        list.smoothScrollToPosition(9);
        await(() -> list.getAdapter().getItemCount() == 12);
    }
}
