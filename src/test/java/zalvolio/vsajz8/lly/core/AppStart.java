/*
 * Drives the app from launch to the main screen as a user would, with no assertions, printing each
 * screen along the way. At each step it waits through the AppTest helpers for the activity the
 * previous one starts, builds that activity with start, acts on its views and passes it to show.
 * show prints the visible texts gathered by text and saves a PNG under target/screens.
 */
package zalvolio.vsajz8.lly.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import zalvolio.vsajz8.lly.core.app.view.main.LoginActivity;
import zalvolio.vsajz8.lly.core.app.view.main.MainActivity;
import zalvolio.vsajz8.lly.core.app.view.main.PhoneLoginActivity;
import zalvolio.vsajz8.lly.core.app.view.main.WelcomeActivity;

/**
 * Starts the app as a user does (README: mvn test -Dtest=AppStart): the launcher activity with the
 * stand-in server in this process, the permission prompt answered "allow", the app's own routing to
 * the login screen, then a phone login with the demo account into the main screen. Prints what
 * each screen shows and writes a PNG of it under target/screens/. Not part of the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTest {

    @Test
    public void start() throws IOException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // The permission request may be recorded only after setup returns, so the test waits until
        // the shadow holds one.
        await(() -> shadowOf(welcome).getLastRequestedPermission() != null);
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        // Robolectric shows no prompt. Granting in the shadow application makes later permission
        // checks pass, and calling onRequestPermissionsResult with an all-granted array replays
        // the user's answer.
        shadowOf(welcome.getApplication()).grantPermissions(asked);
        int[] allowed = new int[asked.length];
        Arrays.fill(allowed, PackageManager.PERMISSION_GRANTED);
        welcome.onRequestPermissionsResult(1001, asked, allowed);
        show("1-welcome", welcome);

        // awaitStarted returns the very intent the welcome screen issued, so LoginActivity is
        // built with the same extras the app routed with.
        LoginActivity login = start(LoginActivity.class, awaitStarted(welcome, LoginActivity.class));
        show("2-login", login);

        login.findViewById(R.id.ll_loginPhone).performClick();
        PhoneLoginActivity phoneLogin = start(PhoneLoginActivity.class, awaitStarted(login, PhoneLoginActivity.class));
        ((EditText) phoneLogin.findViewById(R.id.edt_phone)).setText("13800000001");
        ((EditText) phoneLogin.findViewById(R.id.edt_password)).setText("demo123");
        show("3-phone-login", phoneLogin);
        phoneLogin.findViewById(R.id.tv_login).performClick();

        MainActivity main = start(MainActivity.class, awaitStarted(phoneLogin, MainActivity.class));
        // The screen is captured only once the list has rows, so the picture holds loaded articles
        // rather than an empty list.
        await(() -> main.findViewById(R.id.recyclerView) != null
                && ((ViewGroup) main.findViewById(R.id.recyclerView)).getChildCount() > 0);
        show("4-main", main);
    }

    /** Prints the screen's visible texts and writes its picture. */
    private static void show(String name, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")\n"
                + text(root, new StringBuilder()));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        // The bitmap takes the decor view's laid-out size; with the 360x640dp xhdpi qualifier
        // (density 2) a full-screen window gives 720x1280 pixels. NATIVE graphics mode makes draw
        // render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }

    /**
     * Walks the view tree depth first and skips any view that is not shown, along with its
     * children. A TextView adds its text, or its hint when the text is empty, on its own indented
     * line. Each call returns the whole buffer so far; only the outermost result is used.
     */
    private static String text(View view, StringBuilder out) {
        if (!view.isShown()) return out.toString();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (shown != null && shown.length() > 0) out.append("   ").append(shown).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out.toString();
    }
}
