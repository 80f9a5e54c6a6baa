package zalvolio.vsajz8.lly.core.app.view.main;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import zalvolio.vsajz8.lly.core.AppTest;

public class WelcomeActivityTest extends AppTest {

    @Test
    public void routesToLoginWhenLoggedOut() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new WelcomeActivity().permissions);
        WelcomeActivity activity = start(WelcomeActivity.class, null);
        awaitStarted(activity, LoginActivity.class);
    }
}
