/*
 * Tests binding a phone number to user 3, who starts with none. Setup gives token-3 a server
 * session and logs in with it, so each test begins on the bind screen as that user. A bind needs
 * the SMS code of type 1, read back from the server, plus a password. On success the user's phone
 * and password are stored and the session gains the user's invite code. Empty fields and a wrong
 * code are refused without binding.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.util.UserSession;
import stubserver.State;
import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;

public class BindPhoneActivityTest extends AppTest {
    private static final String MOBILE = "13800000003";
    private BindPhoneActivity page;

    /** Seeded user 3 has no phone; the stand-in gets a session for it. */
    @Before
    public void openAsUserWithoutPhone() {
        synchronized (server) {
            server.state.sessions.put("token-3", "3");
        }
        logIn("token-3");
        page = start(BindPhoneActivity.class, null);
    }

    @Test
    public void bindsPhoneWithSmsCodeAndSavesSession() {
        type(R.id.edt_phone, MOBILE);
        page.findViewById(R.id.send_code).performClick();
        awaitToast("获取验证码成功");
        assertEquals("1", server.state.sms.get(0).type);
        type(R.id.edt_code, server.smsCode(MOBILE));
        type(R.id.edt_pwd, "pw3333");
        page.findViewById(R.id.bind_phone).performClick();
        // Finishing is the success signal; it is awaited because it follows the server's reply.
        await(page::isFinishing);

        State.User user = server.state.userById("3");
        assertEquals(MOBILE + " pw3333", user.phone + " " + user.password);
        // The session now holds user 3's invite code, 600003.
        assertEquals("600003", UserSession.getInstance().getUserCode());
    }

    @Test
    public void refusesEmptyFieldsAndWrongCode() {
        // The send-code button checks only the phone, with its own wording; the bind button checks
        // phone, code and password in turn.
        page.findViewById(R.id.send_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        refused("请输入手机号码");
        type(R.id.edt_phone, MOBILE);
        refused("请输入验证码");
        type(R.id.edt_code, "123");
        refused("请输入密码");
        // No SMS was requested, since every refusal so far happened before any request.
        assertTrue(server.state.sms.isEmpty());

        page.findViewById(R.id.send_code).performClick();
        awaitToast("获取验证码成功");
        // If the real code happens to be 000000 the wrong one is 111111, so the two never match.
        type(R.id.edt_code, "000000".equals(server.smsCode(MOBILE)) ? "111111" : "000000");
        type(R.id.edt_pwd, "pw3333");
        page.findViewById(R.id.bind_phone).performClick();
        awaitToast("验证码错误或已失效");
        assertFalse(page.isFinishing());
        // The phone stays empty, so the wrong code bound nothing.
        assertEquals("", server.state.userById("3").phone);
    }

    private void refused(String toast) {
        page.findViewById(R.id.bind_phone).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void type(int field, String text) {
        ((EditText) page.findViewById(field)).setText(text);
    }
}
