/*
 * Checks the invite poster screen in two passes in one test. Logged out, the server's reply leaves
 * nothing to share, so the share button opens no dialog. Logged in as user 1, the QR code and
 * background images load, and the share URL carries the user's invite code 600001. Picking the
 * WeChat target in the share dialog then records one image share on the server with its target,
 * background image name and URL.
 */
package zalvolio.vsajz8.lly.core.app.view.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.widget.dialog.InviteShareDialog;

public class InviteShareActivityTest extends AppTest {

    @Test
    public void showsPosterAndRecordsItsShare() throws Exception {
        // logged out the poster is refused, and share has nothing to send
        InviteShareActivity refused = start(InviteShareActivity.class, null);
        // Pending replies are awaited first so the refusal has arrived before the share click.
        awaitReplies();
        refused.shareButton.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        logIn("demo-token-1");
        InviteShareActivity activity = start(InviteShareActivity.class, null);
        await(() -> activity.qrCodeView.getDrawable() != null && activity.shareBgView.getDrawable() != null);
        String joinUrl = server.baseUrl() + "/page/join?code=600001";
        assertEquals(joinUrl, activity.invCodeModel.getShareUrl());

        activity.shareButton.performClick();
        InviteShareDialog dialog = (InviteShareDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.share_dialog_wx).performClick();
        await(() -> server.state.imageShares.size() == 1);
        State.ImageShare share = server.state.imageShares.get(0);
        // The three fields are joined into one string so a mismatch shows all of them at once.
        assertEquals("timegroup poster1.png " + joinUrl, share.shareTarget + " " + share.bgImgName + " " + share.shareUrl);
    }
}
