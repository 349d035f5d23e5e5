package com.calnovan.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program in its host, as Android would: Robolectric creates the Application named in the manifest,
 * this runner starts the activity with the MAIN/LAUNCHER filter, then follows every activity the program starts,
 * printing each screen it reaches and saving its picture under target/screens/.
 * Run by the README's start command: {@code mvn test -Dtest=ProgramStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramStart {
    private static final int MAX_SCREENS = 12;
    private static final long SETTLE_MILLIS = 6000;

    @Test
    public void start() throws Exception {
        List<Activity> screens = run();
        if (screens.isEmpty()) throw new AssertionError("no screen was reached");
    }

    /** Starts the launcher activity and follows the activities it starts; returns the screens in order. */
    public static List<Activity> run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        if (launcher == null) throw new AssertionError("the manifest has no MAIN/LAUNCHER activity");
        intent.setClassName(app, launcher.activityInfo.name);
        List<Activity> screens = new ArrayList<>();
        while (intent != null && screens.size() < MAX_SCREENS) {
            Activity activity = open(intent);
            screens.add(activity);
            intent = shadowOf(app).getNextStartedActivity();
        }
        return screens;
    }

    /** Starts one activity from its intent, lets its main thread settle, prints it and saves its picture. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(activity);
        System.out.println("screen: " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
        screenshot(activity, type.getSimpleName());
        return activity;
    }

    /**
     * Lets the main thread run what the screen's background work posts back (server answers, countdowns), until the
     * screen starts another one or finishes, or a few seconds have passed.
     */
    public static void settle(Activity activity) throws InterruptedException {
        Application app = activity.getApplication();
        long end = System.currentTimeMillis() + SETTLE_MILLIS;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (shadowOf(app).peekNextStartedActivity() != null || activity.isFinishing()) break;
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
