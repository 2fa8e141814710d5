package me.ele.mars.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

import me.ele.mars.android.SplashActivity;
import me.ele.mars.stub.server.ApiStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric, its host here (README: "Start the program"). It starts the
 * API stand-in, lets Robolectric create the Application from the manifest (with the debug
 * environment chosen, see {@link HostApp}), launches SplashActivity and follows the app as a user
 * would: splash, the guide on a first run (tapping its way on), then the main screen. Each screen's
 * visible text goes to target/screens/NN-name.txt and a picture of it to NN-name.png. It is not a
 * test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final File out = new File("target/screens");
    private int step;

    @Test
    public void start() throws Exception {
        ApiStubServer server = new ApiStubServer();
        server.start(ApiStubServer.DEFAULT_PORT);
        try {
            out.mkdirs();
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(activity);
            while (true) {
                Activity next = follow(activity);
                if (next == null) {
                    break;
                }
                activity = next;
                show(activity);
                View way = activity.findViewById(me.ele.mars.R.id.tv_start);
                if (way != null && way.isShown()) {
                    way.performClick();
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the app run for a while and returns the activity it started, if any. */
    private Activity follow(Activity activity) {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return Robolectric.buildActivity(intent.getComponent() == null ? null : classOf(intent), intent)
                        .setup().get();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the activity's visible text and a PNG of its window. */
    private void show(Activity activity) throws IOException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        String name = String.format("%02d-%s", ++step, activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        try (PrintWriter writer = new PrintWriter(new File(out, name + ".txt"), "UTF-8")) {
            writer.print(text);
        }
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== " + name + "\n" + text);
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
