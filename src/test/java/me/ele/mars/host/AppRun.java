package me.ele.mars.host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import android.support.design.widget.TabLayout;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import me.ele.mars.R;
import me.ele.mars.android.LoginActivity;
import me.ele.mars.android.MainActivity;
import me.ele.mars.manager.UserManager;
import me.ele.mars.stub.server.ApiStubServer;
import me.ele.sdk.taco.service.TacoService;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share to run the app as a user would: the API stand-in (a JUnit rule), letting the
 * main looper and the network threads run, following started activities, and signing in through the
 * sign-in screen. Tests run with {@code @Config(application = HostApp.class)}.
 */
public final class AppRun extends ExternalResource {
    /** The stand-in's seeded account; it has a login password, a pay password and a bank card. */
    public static final String SEEDED_PHONE = "13800000000";

    public final ApiStubServer api = new ApiStubServer();

    /** The push SDK's service, created at the app's first start of it. */
    private Service tacoService;

    @Override
    protected void before() throws Throwable {
        // as in a new process: no session of an earlier test is left in the app's singletons
        UserManager.getInstance().logout();
        api.start(ApiStubServer.DEFAULT_PORT);
    }

    @Override
    protected void after() {
        api.stop();
    }

    /** Runs the main looper, with the clock, for the given time while other threads go on. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        throw new AssertionError("condition not reached in 10 s");
    }

    /** Runs the app until the condition holds, handing each TacoService start to the service as Android would. */
    public void waitWithServices(BooleanSupplier condition) {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> {
            for (Intent intent = shadowOf(app).getNextStartedService(); intent != null;
                 intent = shadowOf(app).getNextStartedService()) {
                if (TacoService.class.getName().equals(intent.getComponent().getClassName())) {
                    if (tacoService == null) {
                        tacoService = Robolectric.buildService(TacoService.class, intent).create().get();
                    }
                    tacoService.onStartCommand(intent, 0, 1);
                }
            }
            return condition.getAsBoolean();
        });
    }

    public static <T extends Activity> T launch(Class<T> type, Bundle intentData) {
        Intent intent = new Intent();
        if (intentData != null) {
            intent.putExtra("intentData", intentData);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the given one started, created and resumed; null if it started none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the given activity starts another (as the splash does after its delay), then follows it. */
    public static Activity nextStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** Starts the main screen and taps its Me tab (the fourth). */
    public static MainActivity meTab() {
        MainActivity main = launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        idle(300);
        return main;
    }

    /** Pauses and resumes an activity, as when a screen opened over it closes; then lets it load. */
    public static void reshow(Activity activity) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle(500);
    }

    /** Runs the main looper a task at a time until the activity finishes, then destroys it, as Android soon does. */
    public static void destroyOnFinish(Activity activity) {
        for (int i = 0; !activity.isFinishing(); i++) {
            if (i == 10000) {
                throw new AssertionError("not finished in 10 s");
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
            sleep(1);
        }
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
    }

    /** Signs in with phone and password on the sign-in screen, as a user does. */
    public static void signIn(String phone) {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_psw)).setText("secret1");
        click(login.findViewById(R.id.rv_login));
        waitFor(() -> UserManager.getInstance().isLoggedIn());
        idle(300);
    }

    /**
     * Clicks a view as a finger does. A RippleView tells its listener only when its ripple, which it
     * animates while drawing, is over, so the view is drawn until then.
     */
    public static void click(View view) {
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        MotionEvent up = MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        view.performClick();
        drawRipple(view);
    }

    /**
     * Touches the window where the view is drawn, through the window's decor view, so the view really
     * at that place takes the touch; fails if the view is not wholly on screen.
     */
    public static void tap(View view) {
        if (!onScreen(view)) {
            throw new AssertionError("not on screen: " + view);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View decor = view.getRootView();
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        drawRipple(decor);
    }

    /** Whether the view is shown, has a size and lies wholly inside its window. */
    public static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View decor = view.getRootView();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= decor.getWidth() && at[1] + view.getHeight() <= decor.getHeight();
    }

    /** Draws the view until a ripple started in it is over. */
    private static void drawRipple(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            view.draw(canvas);
            idle(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
