/*
 * Runs the reset-password screen against the test server. Requesting an SMS code disables the send
 * button and shows a numeric countdown. A wrong code leaves the stored password unchanged, and the
 * right code resets it, logs in and opens the main screen as a new task. A refused code gives no
 * visible change to wait on, so the test swaps the server's clock for one that flags when it is
 * read. That flag tells the test the wrong code was checked.
 */
package zalvolio.vsajz8.lly.core.app.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.UserSession;
import stubserver.State;
import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;

public class ForgetPwdActivityTest extends AppTest {

    /**
     * Job 5: the SMS code (type 2) starts the countdown; a wrong code changes nothing, the right
     * one then resets the password, logs in and opens the main screen.
     */
    @Test
    public void resetsPasswordWithSmsCode() {
        State.User user = server.state.userByPhone("13800000002");
        ForgetPwdActivity reset = start(ForgetPwdActivity.class, null);
        ((TextView) reset.findViewById(R.id.edt_phone)).setText("13800000002");
        reset.sendCodeButton.performClick();
        awaitToast("获取验证码成功");
        await(() -> !reset.sendCodeButton.isEnabled());
        assertTrue(reset.sendCodeButton.getText().toString().matches("\\d+"));
        assertEquals("2", server.state.sms.get(0).type);
        // The real code is read back from the server so the test can enter it, and can pick a
        // different six-digit value as the wrong one.
        String code = server.smsCode("13800000002");

        // The stand-in reads its clock when it checks a code: the wrong one is checked before the right one is sent.
        AtomicBoolean checked = new AtomicBoolean();
        Clock system = server.clock;
        // Delegates everything to the saved clock; only instant() also sets checked, so a read of
        // the time is the signal.
        server.clock = new Clock() {
            public ZoneId getZone() { return system.getZone(); }
            public Clock withZone(ZoneId zone) { return system.withZone(zone); }
            public Instant instant() { checked.set(true); return system.instant(); }
        };
        ((TextView) reset.findViewById(R.id.edt_code)).setText(code.equals("000000") ? "111111" : "000000");
        ((TextView) reset.findViewById(R.id.edt_password)).setText("wrong1");
        reset.findViewById(R.id.tv_login).performClick();
        // Once checked is set the server has read its clock for the wrong code, which is the point
        // the unchanged password can be asserted.
        await(checked::get);
        // The stored password is read while holding the server's monitor, the same lock these
        // tests take around other server state.
        synchronized (server) {
            // Still the seeded password, so the wrong code reset nothing.
            assertEquals("demo456", user.password);
        }

        ((TextView) reset.findViewById(R.id.edt_code)).setText(code);
        ((TextView) reset.findViewById(R.id.edt_password)).setText("newpass1");
        reset.findViewById(R.id.tv_login).performClick();
        Intent main = awaitStarted(reset, MainActivity.class);
        // Both flags mean the main screen opens as a new task with the reset and login screens
        // cleared from it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertEquals("newpass1", user.password);
        // The new session token maps to user id 2, the user found by this phone number.
        assertEquals("2", server.state.sessions.get(UserSession.getInstance().getUserToken()));
    }
}
