/*
 * Opens the income-record screen from the balance row of the Me tab. It checks that the web view
 * loaded the server's reward page and sent the session token plus the fixed identification
 * headers.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.view.main.MainActivity;

public class IncomeRecordActivityTest extends AppTest {

    @Test
    public void loadsRewardPageOfTheMeTabWithHeaders() {
        MainActivity main = openMeTab("demo-token-1");
        main.findViewById(R.id.balance_layout).performClick();
        IncomeRecordActivity record = start(IncomeRecordActivity.class, awaitStarted(main, IncomeRecordActivity.class));

        ShadowWebView web = shadowOf(record.webView.getWebview());
        assertEquals(server.baseUrl() + "/page/reward", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals("demo-token-1", headers.get("token"));
        assertEquals("lly", headers.get("sysname"));
        // Only the length of sppid is fixed, so any 32-character value passes and its content may
        // differ between runs.
        assertEquals(32, headers.get("sppid").length());
    }
}
