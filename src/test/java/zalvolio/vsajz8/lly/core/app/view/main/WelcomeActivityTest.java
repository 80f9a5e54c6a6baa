package zalvolio.vsajz8.lly.core.app.view.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.util.ConfigCache;
import zalvolio.vsajz8.lly.core.AppTest;

public class WelcomeActivityTest extends AppTest {

    @Test
    public void routesToLoginWhenLoggedOut() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new WelcomeActivity().permissions);
        WelcomeActivity activity = start(WelcomeActivity.class, null);
        awaitStarted(activity, LoginActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals(server.state.settings.aes, ConfigCache.getInstance().getAesKey());
    }

    /** Logged in: the permissions are asked after the version check, and granting them opens the main screen. */
    @Test
    public void asksPermissionsThenRoutesToMainWhenLoggedIn() {
        logIn("demo-token-1");
        WelcomeActivity activity = start(WelcomeActivity.class, null);
        await(() -> shadowOf(activity).getLastRequestedPermission() != null);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(activity.permissions, asked);
        shadowOf(activity).getNextStartedActivity(); // the system's permission prompt
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, granted);
        awaitStarted(activity, MainActivity.class);
    }

    @Test
    public void failingVersionCheckShowsServerMessageAndStays() {
        server.state.settings.upverError = "服务器维护中，请稍后再试";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new WelcomeActivity().permissions);
        WelcomeActivity activity = start(WelcomeActivity.class, null);
        awaitToast("服务器维护中，请稍后再试");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("", ConfigCache.getInstance().getAesKey());
    }
}
