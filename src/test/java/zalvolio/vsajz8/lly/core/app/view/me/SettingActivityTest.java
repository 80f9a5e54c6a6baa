/*
 * Covers the settings screen in one test, because each step relies on state left by the one
 * before. It checks the version and cache-size labels, choosing the video share card and reopening
 * the picker with it marked, and clearing the cache. It then runs two update checks and logs out,
 * which must clear the token, reset the card choice and end the server session.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.share.ShareSettings;
import app.util.UserSession;
import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.view.main.LoginActivity;

public class SettingActivityTest extends AppTest {

    @Test
    public void setsCardClearsCacheChecksUpdateAndLogsOut() throws Exception {
        logIn("demo-token-1");
        // The file is written before the screen starts, so the size label already includes it.
        // 2048 bytes / 1024 gives "2.0KB", provided the cache was otherwise empty.
        try (FileOutputStream cached = new FileOutputStream(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.tmp"))) {
            cached.write(new byte[2048]);
        }
        SettingActivity page = start(SettingActivity.class, null);
        assertEquals("lly-v1.0.0", text(page.findViewById(R.id.version)));
        assertEquals("2.0KB", text(page.findViewById(R.id.clear)));
        assertEquals("文章卡片", text(page.findViewById(R.id.card_style)));

        page.findViewById(R.id.layout_card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_vedio).performClick();
        assertEquals("视频卡片", text(page.findViewById(R.id.card_style)));
        // The dialog click changes both the label and the stored choice, 1 for the video card.
        assertEquals(1, ShareSettings.getArtShareCard());
        page.findViewById(R.id.layout_card).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, again.findViewById(R.id.vedio_image).getVisibility());
        // Opening the picker again only shows the current choice; the value is still 1 before
        // cancel is clicked.
        assertEquals(1, ShareSettings.getArtShareCard());
        again.findViewById(R.id.cancel).performClick();

        page.findViewById(R.id.layout_clear).performClick();
        // The left button of the clear dialog performs the clearing; the label drops to "0B" and
        // the toast is present without waiting.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_leftBtn).performClick();
        assertEquals("0B", text(page.findViewById(R.id.clear)));
        assertEquals("清理缓存成功!", ShadowToast.getTextOfLatestToast());

        // The update button is clicked only after every permission in page.permissions has been
        // granted through the shadow application.
        shadowOf(page.getApplication()).grantPermissions(page.permissions);
        page.findViewById(R.id.layout_update).performClick();
        awaitToast("当前已经是最新版本");
        // With an empty reply queued for /app/upver, the second check must be handled without
        // breaking the page, since the logout steps still follow.
        server.emptyReplies.add("/app/upver");
        page.findViewById(R.id.layout_update).performClick();
        awaitReplies();

        page.findViewById(R.id.logout).performClick();
        awaitStarted(page, LoginActivity.class);
        // The token is reset to an empty string, not null.
        assertEquals("", UserSession.getInstance().getUserToken());
        assertEquals(0, ShareSettings.getArtShareCard());
        // Logout also reaches the server, because the session is gone from the server's state too.
        assertFalse(server.state.sessions.containsKey("demo-token-1"));
    }
}
