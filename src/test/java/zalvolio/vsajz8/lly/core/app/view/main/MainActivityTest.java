/*
 * Checks the main screen after a token login. One test waits for the session to be refreshed and
 * the invite URL to be cached, then clicks each bottom tab and checks that only the matching
 * fragment is visible. The other shows that an expired token sends the user to a cleared login
 * task with a toast.
 */
package zalvolio.vsajz8.lly.core.app.view.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.util.ConfigCache;
import app.util.UserSession;
import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;

public class MainActivityTest extends AppTest {

    /**
     * Idles the main looper first, since fragment show and hide transactions run later, then
     * requires every fragment except the one at index to be hidden; the tab number is the failure
     * message.
     */
    private static void assertShown(MainActivity main, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < main.fragments.size(); i++) {
            assertEquals("tab " + i, i != index, main.fragments.get(i).isHidden());
        }
    }

    /** Job 6: the token login refreshes the session; the radio group switches articles, invite and me. */
    @Test
    public void tokenLoginAndTabs() {
        logIn("demo-token-1");
        MainActivity main = start(MainActivity.class, null);
        // User id 1 appears only after the token login reply arrives, so the cache and tab checks
        // wait on it.
        await(() -> "1".equals(UserSession.getInstance().getUserId()));
        assertEquals(server.baseUrl() + "/page/invite", ConfigCache.getInstance().getStUrl());
        assertShown(main, 0);
        main.findViewById(R.id.tab_invite).performClick();
        assertShown(main, 1);
        main.findViewById(R.id.tab_me).performClick();
        assertShown(main, 2);
        main.findViewById(R.id.tab_article).performClick();
        assertShown(main, 0);
    }

    @Test
    public void expiredTokenGoesToLogin() {
        logIn("expired-token");
        MainActivity main = start(MainActivity.class, null);
        Intent login = awaitStarted(main, LoginActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
