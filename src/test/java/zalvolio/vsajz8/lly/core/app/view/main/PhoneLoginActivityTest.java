/*
 * Tests the phone login screen and, through its forgot-password link, the reset screen's
 * empty-field checks. A good login must store the session, phone and invite URL, start the main
 * screen as a new cleared task and finish the login screen. A wrong password must leave the user
 * logged out with no new server session. The click helper asserts the latest toast right after the
 * click, so it only suits toasts raised during the click itself.
 */
package zalvolio.vsajz8.lly.core.app.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.util.ConfigCache;
import app.util.UserSession;
import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;

public class PhoneLoginActivityTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id, String toast) {
        activity.findViewById(id).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Job 4: the password can be shown and hidden; the login posts it AES-encrypted, and the
     * stand-in accepts it only when it decrypts to the stored password; the session is saved.
     */
    @Test
    public void logsInWithPhoneAndPassword() {
        PhoneLoginActivity login = start(PhoneLoginActivity.class, null);
        type(login, R.id.edt_phone, "13800000001");
        type(login, R.id.edt_password, "demo123");
        // The eye icon toggles: the first click shows the password as plain text, the second masks
        // it again.
        login.findViewById(R.id.iv_hidePwd).performClick();
        assertTrue(login.passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.findViewById(R.id.iv_hidePwd).performClick();
        assertTrue(login.passwordEdit.getTransformationMethod() instanceof PasswordTransformationMethod);

        login.findViewById(R.id.tv_login).performClick();
        Intent main = awaitStarted(login, MainActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        // The saved token maps to user id 1 on the server.
        assertEquals("1", server.state.sessions.get(UserSession.getInstance().getUserToken()));
        assertEquals("13800000001", UserSession.getInstance().getUserPhone());
        assertEquals(server.baseUrl() + "/page/invite", ConfigCache.getInstance().getStUrl());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        PhoneLoginActivity login = start(PhoneLoginActivity.class, null);
        type(login, R.id.edt_phone, "13800000001");
        type(login, R.id.edt_password, "demo124");
        login.findViewById(R.id.tv_login).performClick();
        // The mismatched password reaches the server, and the failure arrives as this toast rather
        // than a field check.
        awaitToast("手机号登录失败:获取用户数据为空");
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The session count is unchanged at 2, so the refused login created none.
        assertEquals(2, server.state.sessions.size());
    }

    /** Both login screens refuse each empty field, in order, with a toast and without navigating. */
    @Test
    public void emptyFieldsAreRefused() {
        PhoneLoginActivity login = start(PhoneLoginActivity.class, null);
        // Each click leaves the next field empty, so the toasts come in field order: phone, then
        // password.
        click(login, R.id.tv_login, "请输入手机号码");
        type(login, R.id.edt_phone, "13800000001");
        click(login, R.id.tv_login, "请输入密码");
        assertNull(shadowOf(login).getNextStartedActivity());

        login.findViewById(R.id.tv_forgetPwd).performClick();
        ForgetPwdActivity reset = start(ForgetPwdActivity.class, awaitStarted(login, ForgetPwdActivity.class));
        // On the reset screen the send-code button checks only the phone, with its own wording;
        // the reset button checks phone, code and password in turn.
        click(reset, R.id.forget_send_code, "请输入手机号");
        click(reset, R.id.tv_login, "请输入手机号码");
        type(reset, R.id.edt_phone, "13800000002");
        click(reset, R.id.tv_login, "请输入验证码");
        type(reset, R.id.edt_code, "123456");
        click(reset, R.id.tv_login, "请输入密码");
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
