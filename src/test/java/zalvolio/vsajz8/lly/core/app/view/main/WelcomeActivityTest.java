/*
 * Covers the splash screen's routing after its version check against the test server. Where it
 * goes depends on login state and on the runtime permissions in its permissions array. Tests that
 * only care about routing grant those permissions up front through the application shadow. The
 * others answer the request by calling onRequestPermissionsResult with the shadow's recorded
 * request code. An update dialog, a refusal sent to system settings, and a failing or empty
 * version reply are each checked for where the screen ends up.
 */
package zalvolio.vsajz8.lly.core.app.view.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.util.ConfigCache;
import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;

public class WelcomeActivityTest extends AppTest {

    @Test
    public void routesToLoginWhenLoggedOut() {
        // A spare instance is created only to read its permissions field; granting them first lets
        // the screen route without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new WelcomeActivity().permissions);
        WelcomeActivity activity = start(WelcomeActivity.class, null);
        awaitStarted(activity, LoginActivity.class);
        assertTrue(activity.isFinishing());
        // The AES key cached from the version reply equals the server's setting.
        assertEquals(server.state.settings.aes, ConfigCache.getInstance().getAesKey());
    }

    /** Logged in: the permissions are asked after the version check, and granting them opens the main screen. */
    @Test
    public void asksPermissionsThenRoutesToMainWhenLoggedIn() {
        logIn("demo-token-1");
        WelcomeActivity activity = start(WelcomeActivity.class, null);
        // The permission request is awaited because it is made only after the version reply.
        await(() -> shadowOf(activity).getLastRequestedPermission() != null);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(activity.permissions, asked);
        // Robolectric records the prompt as a started activity; removing it from the queue lets
        // the next null check prove nothing else started before the grant.
        shadowOf(activity).getNextStartedActivity(); // the system's permission prompt
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Both the application's permission state and the result array say granted, so either
        // check passes.
        shadowOf(activity.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, granted);
        awaitStarted(activity, MainActivity.class);
    }

    @Test
    public void closingOptionalUpdateRoutesToLogin() {
        // With isupdate set to 1 the version reply shows the update dialog; closing it through
        // iv_close still continues to login.
        server.state.settings.isupdate = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new WelcomeActivity().permissions);
        WelcomeActivity activity = start(WelcomeActivity.class, null);
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        awaitStarted(activity, LoginActivity.class);
    }

    /** A refusal opens the app's system settings; coming back after allowing there routes on. */
    @Test
    public void comingBackAfterAllowingInSettingsRoutesOn() {
        // Built with a controller rather than start() so the test can drive pause, stop, restart
        // and resume itself later.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity activity = controller.get();
        await(() -> shadowOf(activity).getLastRequestedPermission() != null);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity).getNextStartedActivity(); // the system's permission prompt
        int[] refused = new int[asked.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, refused);
        // A refusal starts the system's app-details settings screen instead of routing on.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(activity.getApplication()).grantPermissions(asked);
        // Coming back from settings is replayed as restart and resume; with the permissions now
        // granted this routes to login, since the test never logged in.
        controller.pause().stop().restart().resume();
        awaitStarted(activity, LoginActivity.class);
    }

    @Test
    public void failingVersionCheckShowsServerMessageAndStays() throws Exception {
        // A non-empty upverError makes the version check fail with that text, shown as a toast.
        server.state.settings.upverError = "服务器维护中，请稍后再试";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new WelcomeActivity().permissions);
        WelcomeActivity activity = start(WelcomeActivity.class, null);
        awaitToast("服务器维护中，请稍后再试");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // No AES key is cached when the version check fails.
        assertEquals("", ConfigCache.getInstance().getAesKey());

        // Listing the upver path in emptyReplies gives the next version request an empty reply;
        // once it arrives the screen still neither navigates nor finishes.
        server.emptyReplies.add("/app/upver");
        WelcomeActivity emptyReply = start(WelcomeActivity.class, null);
        awaitReplies();
        assertNull(shadowOf(emptyReply).getNextStartedActivity());
        assertFalse(emptyReply.isFinishing());
    }
}
