/*
 * Tests binding a teacher by invite code as user 1. Submitting with an empty field toasts without
 * a dialog, while a filled field opens a confirm dialog naming the code, and confirming sends the
 * bind request. A user newly created in server state supplies a valid code. An unknown code is
 * refused with the server's message, and the page and the typed code stay.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;

public class BindInviteActivityTest extends AppTest {

    @Test
    public void bindsTeacherAfterConfirm() {
        State.User teacher;
        // The new user is created under the server's monitor, as other server state is in these
        // tests, so its invite code exists before the bind request.
        synchronized (server) {
            teacher = server.state.newUser("新师傅", "2024-05-04 09:00:00");
        }
        logIn("demo-token-1");
        BindInviteActivity page = start(BindInviteActivity.class, null);
        page.findViewById(R.id.submit).performClick();
        assertEquals("请输入师傅的邀请码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        bind(page, teacher.inviteCode, "绑定成功");
        assertTrue(page.isFinishing());
        // The bind is stored on user 1 as the new user's id.
        assertEquals(teacher.id, server.state.userById("1").teacherId);
    }

    @Test
    public void refusalShowsServerMessageAndKeepsPage() {
        logIn("demo-token-1");
        BindInviteActivity page = start(BindInviteActivity.class, null);
        bind(page, "999999", "邀请码不存在，请检查后重新输入");
        assertFalse(page.isFinishing());
        assertEquals("999999", text(page.findViewById(R.id.edt_invite)));
        // teacherId is still empty, so the refusal changed nothing on the server.
        assertEquals("", server.state.userById("1").teacherId);
    }

    /**
     * Types the code, submits, and checks that the dialog text contains the code. It then confirms
     * with the left button, requires the dialog to close at once and waits for the reply toast.
     */
    private static void bind(BindInviteActivity page, String code, String toast) {
        ((EditText) page.findViewById(R.id.edt_invite)).setText(code);
        page.findViewById(R.id.submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("去确认绑定" + code + "为新师傅吗？", text(confirm.findViewById(R.id.tv_notice)));
        confirm.findViewById(R.id.tv_leftBtn).performClick();
        assertFalse(confirm.isShowing());
        awaitToast(toast);
    }
}
