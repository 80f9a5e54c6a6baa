/*
 * Drives the update dialog through its outcomes against the settings in server state. One outcome
 * downloads the APK and hands it to the installer through a content URI; another opens a URL or an
 * already installed package. The dialog can also be shown as forced or optional. @Before turns on
 * the update offer and grants the welcome page's permissions, and each test then changes settings
 * before starting the activity that shows the dialog. awaitDialog and awaitIntent wait for results
 * that arrive after server replies.
 */
package zalvolio.vsajz8.lly.core.app.widget.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import util.PathConfig;
import zalvolio.vsajz8.lly.core.AppTest;
import zalvolio.vsajz8.lly.core.R;
import zalvolio.vsajz8.lly.core.app.view.main.WelcomeActivity;
import zalvolio.vsajz8.lly.core.app.view.me.SettingActivity;

public class CheckVersionDialogTest extends AppTest {

    @Before
    public void offerUpdate() {
        // Set before any activity starts, so the first version check already sees an update on
        // offer.
        server.state.settings.isupdate = 1;
        // A WelcomeActivity instance is made only to read its permissions field. Granting on the
        // application covers every activity started later in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new WelcomeActivity().permissions);
    }

    private static Dialog awaitDialog(Dialog previous) {
        // The latest dialog stays the old one until a new dialog shows. Passing the earlier dialog
        // therefore lets a test wait for a second CheckVersionDialog instead of returning the
        // first one again.
        await(() -> ShadowDialog.getLatestDialog() instanceof CheckVersionDialog && ShadowDialog.getLatestDialog() != previous);
        return ShadowDialog.getLatestDialog();
    }

    private static Intent awaitIntent(Activity activity) {
        // Peeks while waiting so that nothing is consumed, then takes the intent, so a later call
        // sees the next one.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Job 2: the welcome page shows the update, which downloads the APK and hands it to the installer. */
    @Test
    public void downloadsApkAndHandsItToInstaller() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        Dialog dialog = awaitDialog(null);
        assertEquals(server.state.settings.installdesc,
                ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        // While the dialog is showing, the welcome page must not have started any activity.
        assertNull(shadowOf(welcome).getNextStartedActivity());

        dialog.findViewById(R.id.btn_update_now).performClick();
        Intent install = awaitIntent(welcome);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer needs read access to the content URI; the flag is tested by bitmask, so
        // other flags may also be set.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = install.getData();
        assertEquals("content", uri.getScheme());
        // The APK is shared through a content URI under packageName + ".file_provider", not as a
        // file path.
        assertEquals(welcome.getPackageName() + ".file_provider", uri.getAuthority());
        File apk = new File(PathConfig.APK_PATH);
        // Only the end of the URI path is compared with APK_PATH, since the provider may put its
        // own segment in front.
        assertTrue(uri.getPath().endsWith(apk.getPath()));
        try (InputStream sent = getClass().getResourceAsStream("/stubserver/download/app-update.apk")) {
            // The file on disk must match the resource the server sends byte for byte, so a
            // truncated download fails here.
            assertArrayEquals(sent.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        // The latest dialog is now the download progress dialog. By the time the install intent
        // has been sent, it must have reached 100 and closed.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
    }

    /** Forced (welcome page): no close icon and Back keeps it; optional (settings): the close icon dismisses it. */
    @Test
    public void forcedCannotBeClosedOptionalCan() {
        server.state.settings.isforce = 1;
        start(WelcomeActivity.class, null);
        Dialog forced = awaitDialog(null);
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.findViewById(R.id.iv_close).getVisibility());
        // Back on a non-cancelable dialog leaves it showing.
        forced.onBackPressed();
        assertTrue(forced.isShowing());

        // The optional case comes from the settings page with isforce reset. awaitDialog(forced)
        // skips the forced dialog that is still the latest one.
        server.state.settings.isforce = 0;
        SettingActivity setting = start(SettingActivity.class, null);
        setting.findViewById(R.id.layout_update).performClick();
        Dialog optional = awaitDialog(forced);
        assertTrue(shadowOf(optional).isCancelable());
        optional.findViewById(R.id.iv_close).performClick();
        assertFalse(optional.isShowing());
    }

    /** downType 1 opens the installer URL instead of downloading; an installed package is opened instead. */
    @Test
    public void opensUrlOrInstalledPackage() {
        // With downType 1 the button sends a VIEW intent for the download URL instead of
        // downloading in the app.
        server.state.settings.downType = 1;
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        Dialog byUrl = awaitDialog(null);
        byUrl.findViewById(R.id.btn_update_now).performClick();
        Intent open = awaitIntent(welcome);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(server.baseUrl() + "/download/app-update.apk", open.getDataString());

        // The package manager is made to report this package as installed with a launcher activity
        // (next with a MAIN/LAUNCHER filter), so a launch lookup for pkgName resolves to next.
        server.state.settings.pkgName = "zalvolio.update.next";
        ComponentName next = new ComponentName("zalvolio.update.next", "zalvolio.update.next.Start");
        PackageInfo installed = new PackageInfo();
        installed.packageName = next.getPackageName();
        shadowOf(welcome.getPackageManager()).installPackage(installed);
        shadowOf(welcome.getPackageManager()).addActivityIfNotPresent(next);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(welcome.getPackageManager()).addIntentFilterForActivity(next, launcher);
        // A fresh welcome page runs the check again with pkgName set, and the wait skips past the
        // earlier byUrl dialog.
        WelcomeActivity again = start(WelcomeActivity.class, null);
        TextView button = awaitDialog(byUrl).findViewById(R.id.btn_update_now);
        assertEquals("已安装，点击打开", button.getText().toString());
        button.performClick();
        // The click launches the installed package's launcher activity in place of any download.
        assertEquals(next, awaitIntent(again).getComponent());
    }
}
