package com.torderio.cn.productzone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app as Android would, inside Robolectric, against the backend stand-in on 127.0.0.1.
 * It starts the launcher activity of the manifest (or -Dlaunch.activity=FQN with -Dlaunch.extras=key=value,...),
 * logged in first with -Dlaunch.login=phone:password,
 * lets the main looper and background work run, follows the activities the app starts, prints which one is showing
 * at each step and saves a screenshot of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void launch() throws Exception {
        run(Integer.getInteger("launch.steps", 12));
    }

    /** Runs the given number of one-second steps and returns the names of the activities shown, in order. */
    static List<String> run(int steps) throws Exception {
        String login = System.getProperty("launch.login", "");
        if (login.contains(":")) {
            Screens.logIn(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        Intent intent;
        String name = System.getProperty("launch.activity");
        if (name != null && !name.isEmpty()) {
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
            String extras = System.getProperty("launch.extras", "");
            for (String pair : extras.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        } else {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        }
        Screens.musicServiceAnswersBind();
        List<String> shown = new ArrayList<>();
        Activity current = start(intent);
        show(current, shown, 0);
        for (int step = 1; step <= steps; step++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            agree();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = start(next);
                show(current, shown, step);
            }
        }
        return shown;
    }

    /** Acts as the user would: taps the agree button of a showing dialog that has one (the privacy consent). */
    static void agree() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View button = dialog.findViewById(R.id.txt_agree);
            if (button != null) {
                button.performClick();
            }
        }
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    static void show(Activity activity, List<String> shown, int step) throws Exception {
        String name = activity.getClass().getSimpleName();
        shown.add(name);
        System.out.println("step " + step + ": showing " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A dialog of this activity that is showing sits on top of it, centred, over a dimmed screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog != null ? dialog.getContext() : null;
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        if (dialog != null && dialog.isShowing() && owner == activity) {
            View top = dialog.getWindow().getDecorView();
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (attrs.dimAmount * 255), 0, 0, 0));
            }
            canvas.translate((w - top.getWidth()) / 2f, (h - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", step, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
