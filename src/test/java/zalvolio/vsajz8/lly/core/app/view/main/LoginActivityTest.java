/*
 * Checks the login chooser's two buttons, reading toasts and started activities off the
 * Robolectric shadows.
 */
package zalvolio.vsajz8.lly.core.app.view.main;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;

public class LoginActivityTest extends AppTest {

    /** Job 3: without the WeChat client the WeChat button only asks to install it; the phone button opens phone login. */
    @Test
    public void weChatLoginNeedsWeChatPhoneLoginOpens() {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.ll_loginWX).performClick();
        awaitToast("请先安装微信客户端");
        // Null here shows the WeChat click started nothing after its toast.
        assertNull(shadowOf(login).getNextStartedActivity());
        login.findViewById(R.id.ll_loginPhone).performClick();
        awaitStarted(login, PhoneLoginActivity.class);
    }
}
