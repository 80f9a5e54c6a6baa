/*
 * Checks the moments share from the me tab on a device without WeChat. Clicking share_friends must
 * record one share on the stub server and copy the invite text with the user's join link to the
 * clipboard. It must also show the no-app toast and the copied toast, and open
 * SharePYQGuideDialog.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.view.main.MainActivity;
import zalvolio.vsajz8.lly.core.app.widget.dialog.SharePYQGuideDialog;

/** ShareHelper as the me tab calls it for moments. */
public class ShareHelperTest extends AppTest {

    @Test
    public void sharesInviteToMomentsWithCopyGuideAndNoAppTip() {
        MainActivity main = openMeTab("demo-token-1");
        main.findViewById(R.id.share_friends).performClick();
        awaitToast("没有找到可以分享的应用，请先安装微信");

        State.Share share = server.state.shares.get(0);
        // Joining the four fields into one string makes a mismatch show every field at once.
        assertEquals("st timeline 1 0", share.shareType + " " + share.shareTarget + " " + share.userId + " " + share.hasInstall);
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        // The copied link is built from the server's base URL and the demo user's invite code,
        // 600001.
        assertEquals("和我一起看好文章 " + server.baseUrl() + "/page/join?code=600001",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast("标题和链接已复制，发朋友圈时粘贴即可"));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof SharePYQGuideDialog && guide.isShowing());
    }
}
