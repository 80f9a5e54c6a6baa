/*
 * Exercises the screen for changing the bound WeChat account. The first test walks from the Me tab
 * through the user-info page to BindWXActivity and confirms the bound phone with an SMS code read
 * back from the server. It then feeds a WeChat auth response to WXEntryActivity and checks that
 * the server stored the new WeChat id. The second test checks that a number other than the
 * session's bound phone is refused on the device, so the server records no SMS.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.util.UserSession;
import stubserver.State;
import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.view.main.MainActivity;
import zalvolio.vsajz8.lly.core.wxapi.WXEntryActivity;

public class BindWXActivityTest extends AppTest {

    @Test
    public void verifiesBoundPhoneThenChangesWeChat() {
        MainActivity main = openMeTab("demo-token-1");
        main.findViewById(R.id.layout_userinfo).performClick();
        // start is given the Intent that awaitStarted caught from the clicking screen, so the new
        // activity is built from exactly what the previous screen sent.
        UserInfoActivity info = start(UserInfoActivity.class, awaitStarted(main, UserInfoActivity.class));
        info.findViewById(R.id.user_info_wx).performClick();
        BindWXActivity page = start(BindWXActivity.class, awaitStarted(info, BindWXActivity.class));

        type(page, R.id.edt_phone, "13800000001");
        page.findViewById(R.id.send_code).performClick();
        awaitToast("获取验证码成功");
        assertEquals("4", server.state.sms.get(0).type);
        // The code is read back from the server's state, so the test does not depend on how codes
        // are generated.
        type(page, R.id.edt_code, server.smsCode("13800000001"));
        page.findViewById(R.id.update_bind).performClick();
        // Robolectric has no WeChat client installed, so the page stops at the install prompt.
        // wxChangeVerified shows that the server accepted the code before that point.
        awaitToast("请先安装微信客户端");
        State.User me = server.state.userById("1");
        assertTrue(me.wxChangeVerified);

        WXEntryActivity.WX_LOGIN = false; // as the auth request sent from this page leaves it
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "new-wx-1";
        // onResp is called by hand on a created activity, as WeChat would deliver it. errCode
        // keeps its default of 0, the SDK's ERR_OK, and with WX_LOGIN false the change path runs
        // instead of login.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(auth);
        awaitToast("更换微信成功");
        // me is the same State.User object the server updates, so the new wxId is visible without
        // fetching the user again.
        assertEquals("new-wx-1", me.wxId);
    }

    @Test
    public void refusesPhoneOtherThanBoundBeforeAnyRequest() {
        logIn("demo-token-1");
        // The page compares the typed number with this session phone before any request is made,
        // so the toast is already present without waiting and server.state.sms stays empty.
        UserSession.getInstance().setUserPhone("13800000001");
        BindWXActivity page = start(BindWXActivity.class, null);
        type(page, R.id.edt_phone, "13800000002");
        page.findViewById(R.id.send_code).performClick();
        assertEquals("输入的手机号不是绑定的手机号，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state.sms.isEmpty());
    }

    /**
     * Sets the field text directly, with no key events; the page reads the fields only when a
     * button is clicked.
     */
    private static void type(BindWXActivity page, int field, String text) {
        ((EditText) page.findViewById(field)).setText(text);
    }
}
