/*
 * Opens the withdraw screen from the Me tab and checks its two tabs. It also checks that each
 * tab's WebFragment loaded the matching server page with the session token as a header.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.fragment.invite.WebFragment;
import zalvolio.vsajz8.lly.core.app.view.main.MainActivity;

public class CashActivityTest extends AppTest {

    @Test
    public void showsWithdrawAndHistoryPagesOfTheMeTab() {
        MainActivity main = openMeTab("demo-token-1");
        main.findViewById(R.id.extract_cash).performClick();
        CashActivity cash = start(CashActivity.class, awaitStarted(main, CashActivity.class));

        TabLayout tabs = cash.findViewById(R.id.cash_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("我要提现", tabs.getTabAt(0).getText());
        assertEquals("提现记录", tabs.getTabAt(1).getText());
        String[] pages = {"/page/withdraw", "/page/withdraw/history"};
        for (int i = 0; i < pages.length; i++) {
            // Relies on the fragment manager listing the fragments in tab order, withdraw at 0 and
            // history at 1. Both must already be added, not only the visible one, or get(1) fails.
            Fragment page = cash.getSupportFragmentManager().getFragments().get(i);
            WebView web = ((WebFragment) page).webView.getWebview();
            // The shadow records the last URL passed to loadUrl, so for i = 1 it must be exactly
            // baseUrl + "/page/withdraw/history", with no query string added.
            assertEquals(server.baseUrl() + pages[i], shadowOf(web).getLastLoadedUrl());
            assertEquals("demo-token-1", shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        }
    }
}
