/*
 * Runs the app by hand under Robolectric rather than checking anything. It starts the backend
 * replacement, stores its URL and the token from the token system property, and builds the
 * launcher activity. Each activity is then polled for the next activity it starts, and that one is
 * built from its intent in turn, until none starts within about three seconds. The last screen's
 * visible texts are printed depth first, and its decor view is drawn into a bitmap saved as a PNG;
 * the native graphics mode makes that drawing produce real pixels.
 */
package com.zenredor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.EventBackend;
import com.zenredor.ui.launcher.LauncherActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test): starts the backend replacement, runs the app from its
 * launcher activity under Robolectric, follows each activity that the app starts, then prints the
 * visible texts of the last screen and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Started before the preferences are written, since its URL is known only once it runs.
        EventBackend backend = EventBackend.start(EventBackend.data());
        // -Dtoken=<a user's token in stubs/data.json> starts as that signed-in user.
        App.Companion.getInstance().preferences().edit().putString("API_URL", backend.url())
                .putString("ACCESS_TOKEN", System.getProperty("token")).commit();
        // setup takes the activity through create, start and resume, so the launcher begins its
        // routing here.
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        while (true) {
            System.out.println("started " + activity.getClass().getName());
            Intent next = null;
            // Up to 300 polls of 10 ms; each idles the main looper so posted work and callbacks
            // from backend threads run, then asks whether the activity started another.
            for (int i = 0; i < 300 && next == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            // No start within the window is taken to mean the app has settled on this screen.
            if (next == null) break;
            // The intent's component names the class to build; passing the same intent keeps its
            // extras and flags for the new activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // The decor view's size after setup gives the bitmap dimensions, and ARGB_8888 keeps full
        // colour for the PNG.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The relative path resolves against the working directory, so the target directory has to
        // exist for the stream to open.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + file.getAbsolutePath());
        backend.stop();
    }

    /**
     * Walks the tree depth first and skips any subtree whose root is not shown; each non-empty
     * text is printed indented under the started lines.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
