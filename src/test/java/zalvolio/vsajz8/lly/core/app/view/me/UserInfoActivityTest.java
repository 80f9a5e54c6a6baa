/*
 * Covers the user-info screen in two cases. For a user with a phone it shows the name, the masked
 * phone and an avatar that loads asynchronously. For user 3, who has no phone, the phone row
 * offers binding and opens BindPhoneActivity, while the WeChat row opens nothing and shows a
 * notice whose left button also leads to binding.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.view.main.MainActivity;

public class UserInfoActivityTest extends AppTest {

    @Test
    public void showsAvatarNameAndMaskedPhone() {
        MainActivity main = openMeTab("demo-token-1");
        main.findViewById(R.id.layout_userinfo).performClick();
        UserInfoActivity info = start(UserInfoActivity.class, awaitStarted(main, UserInfoActivity.class));
        assertEquals("演示用户一", text(info.findViewById(R.id.user_info_name)));
        // The mask keeps the first 3 and last 4 digits, so 13800000001 becomes 138****0001.
        assertEquals("138****0001", text(info.findViewById(R.id.user_info_phone)));
        ImageView avatar = info.findViewById(R.id.user_info_image);
        // The avatar arrives after the screen is up, so the test waits for a drawable instead of
        // checking at once.
        await(() -> avatar.getDrawable() != null);
    }

    @Test
    public void unboundPhoneLeadsToBindingAndBlocksWeChatChange() {
        synchronized (server) {
            // Gives user "3" a session under token-3 directly in server state, so requests with
            // that token resolve to a user without a phone.
            server.state.sessions.put("token-3", "3");
        }
        logIn("token-3");
        UserInfoActivity info = start(UserInfoActivity.class, null);
        assertEquals("去绑定", text(info.findViewById(R.id.user_info_phone)));
        info.findViewById(R.id.user_info_phone).performClick();
        awaitStarted(info, BindPhoneActivity.class);

        info.findViewById(R.id.user_info_wx).performClick();
        // The WeChat row must not start any activity while the phone is unbound; a notice dialog
        // is shown instead.
        assertNull(shadowOf(info).getNextStartedActivity());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("未绑定手机号需要首先绑定手机号码", text(notice.findViewById(R.id.tv_notice)));
        notice.findViewById(R.id.tv_leftBtn).performClick();
        // The notice's left button leads to the same binding screen as the phone row.
        awaitStarted(info, BindPhoneActivity.class);
    }
}
