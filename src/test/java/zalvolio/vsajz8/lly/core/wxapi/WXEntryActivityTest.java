/*
 * Calls WXEntryActivity.onResp directly with hand-built SendAuth responses. An OK code must log in
 * through the server, open MainActivity in a fresh task and finish the entry activity. A cancelled
 * response only shows a toast and logs nobody in. WX_LOGIN is static and outlives a test, so the
 * login test sets it itself.
 */
package zalvolio.vsajz8.lly.core.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.ConfigCache;
import app.util.UserSession;
import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.app.view.main.MainActivity;

public class WXEntryActivityTest extends AppTest {

    /**
     * Only errCode and code are set; every other field keeps the SDK default.
     */
    private static SendAuth.Resp reply(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    /** Job 3: WeChat's auth code logs in (/login/wx) and opens the main screen in a new task. */
    @Test
    public void authCodeLogsInAndOpensMain() {
        WXEntryActivity.WX_LOGIN = true; // a change-WeChat test may have left it false
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // The session check below shows that the server maps this code to user "2".
        entry.onResp(reply(BaseResp.ErrCode.ERR_OK, "demo-wx-2"));
        Intent main = awaitStarted(entry, MainActivity.class);
        // The flags are compared for exact equality, so no other flag may be added to the intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        // The token saved in UserSession must be a live server session that belongs to user "2".
        assertEquals("2", server.state.sessions.get(UserSession.getInstance().getUserToken()));
        // The login must also leave ConfigCache's st URL pointing at the server's invite page.
        assertEquals(server.baseUrl() + "/page/invite", ConfigCache.getInstance().getStUrl());
        assertTrue(entry.isFinishing());
    }

    /** A cancelled auth says so and logs nobody in. */
    @Test
    public void cancelledAuthLogsNobodyIn() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // A cancelled response carries no code, so null is passed.
        entry.onResp(reply(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        awaitToast("已取消");
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Nothing may be started after a cancel; the entry screen only shows the toast.
        assertNull(shadowOf(entry).getNextStartedActivity());
    }
}
