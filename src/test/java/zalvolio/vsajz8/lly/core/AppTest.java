/*
 * Base class of the app's Robolectric tests. Before each test a StubServer starts on a port the
 * system picks, and its URL is published through the app.base_url system property; the server is
 * stopped after the test. Tests drive activities on the main looper and use await and its variants
 * so that replies posted from HTTP threads get delivered. Other helpers fake a saved login, build
 * activities, simulate a pull-to-refresh and open the me tab.
 */
package zalvolio.vsajz8.lly.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import app.http.HttpClient;
import app.util.UserSession;
import stubserver.StubServer;
import zalvolio.vsajz8.lly.core.app.view.main.MainActivity;
import zalvolio.vsajz8.lly.core.model.response.main.UserLoginResponse;

/**
 * Base of the app's tests: the stand-in server runs in this process on a free port and the app is
 * pointed at it through its base-URL setting; helpers wait for replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() {
        // Port 0 lets the system pick a free port, so tests do not depend on a fixed one being
        // open.
        server = StubServer.start(0);
        System.setProperty("app.base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper, its clock 10 ms a step, until the condition holds (replies arrive from
     * a background thread).
     */
    protected static void await(BooleanSupplier condition) {
        // The ten-second limit runs on the wall clock, not on the looper clock that idleFor
        // advances. Each round moves the looper 10 ms, checks the condition, then sleeps 5 ms so
        // background threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no request is running, then delivers the replies they posted. */
    protected static void awaitReplies() throws Exception {
        // The request pool is read by reflection from HttpClient's EXECUTOR field. Once no thread
        // in it is active, idle runs the reply callbacks those threads posted.
        Field executor = HttpClient.class.getDeclaredField("EXECUTOR");
        executor.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) executor.get(null);
        await(() -> requests.getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the activity to start another one and returns that intent. */
    protected static Intent awaitStarted(Activity activity, Class<?> next) {
        // Any started intent that has a component is taken off the queue, even one for another
        // class. The wait therefore moves past unrelated starts until the wanted class appears;
        // the one-element array carries that intent out of the lambda.
        Intent[] started = new Intent[1];
        await(() -> {
            Intent intent = shadowOf(activity).peekNextStartedActivity();
            if (intent == null || intent.getComponent() == null) return false;
            started[0] = shadowOf(activity).getNextStartedActivity();
            return started[0].getComponent().getClassName().equals(next.getName());
        });
        return started[0];
    }

    /** Saves the session of a seeded demo account, as a login reply would. */
    protected void logIn(String token) {
        // Only the token is set; every other reply field keeps its default.
        UserLoginResponse login = new UserLoginResponse();
        login.setToken(token);
        UserSession.getInstance().saveLogin(login);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Pulls the layout down as a finger does and waits until the refresh it starts has ended. */
    protected static void pullToRefresh(SwipeRefreshLayout refresh) throws Exception {
        long t = SystemClock.uptimeMillis();
        // One touch stream at x 50, all stamped with the same time: a down at y 0, a move every
        // 100 px, and an up at y 1200.
        for (int y = 0, action = MotionEvent.ACTION_DOWN; y <= 1200; y += 100, action = MotionEvent.ACTION_MOVE) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 1200 ? MotionEvent.ACTION_UP : action, 50, y, 0));
        }
        if (!refresh.isRefreshing()) throw new AssertionError("not refreshing");
        // the spinner's animation ends on a drawn screen (none here), which starts the refresh
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < refresh.getChildCount(); i++) animationEnd.invoke(refresh.getChildAt(i));
        await(() -> !refresh.isRefreshing());
    }

    /** Logs in with a demo token, opens the me tab of MainActivity and waits until it shows the info. */
    protected MainActivity openMeTab(String token) {
        logIn(token);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_me).performClick();
        // The invitation label ends in the full-width colon until user info arrives and appends
        // the code, so that ending marks the tab as loaded.
        await(() -> !text(main.findViewById(R.id.me_invitation)).endsWith("："));
        return main;
    }
}
