/*
 * Clicking copy on the customer-service screen must show the copy-success toast and put the
 * contact text on the system clipboard as the first item of the primary clip.
 */
package zalvolio.vsajz8.lly.core.app.view.me;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;

public class CustomServiceActivityTest extends AppTest {

    @Test
    public void copiesContact() {
        CustomServiceActivity service = start(CustomServiceActivity.class, null);
        service.findViewById(R.id.copy).performClick();
        // The toast is read without waiting, so the copy has to finish inside the click handler.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = service.getSystemService(ClipboardManager.class);
        assertEquals("support_contact", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
