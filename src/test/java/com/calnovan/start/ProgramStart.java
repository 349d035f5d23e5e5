package com.calnovan.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import com.calnovan.park.xinzhou.ui.CommunitySelectActivity;
import com.calnovan.park.base.utils.AccountHelper;
import com.calnovan.park.xinzhou.R;
import com.calnovan.testsupport.Host;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;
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
 * Run by the README's start command: {@code mvn test -Dtest=ProgramStart}. With {@code -Dstart.login=mobile:password}
 * it picks the first community on the community pick screen (a fresh start's last screen), then logs that user of the
 * stand-in server in from the park's Mine tab (registering the user first when the server has none), and with
 * {@code -Dstart.oa=true} it opens the office home through the park's OA button after that.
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
        String login = System.getProperty("start.login");
        if (login == null || login.isEmpty()) return;
        String[] user = login.split(":", 2);
        register(user[0], user[1]);
        Activity main = parkMain(screens);
        logIn(main, R.id.mTabMine, user[0], user[1]);
        System.out.println("logged in: " + AccountHelper.INSTANCE.isLoggedIn());
        if (Boolean.getBoolean("start.oa")) openOaHome(main);
    }

    /** The park main the start reached; on a fresh start, the one that picking the first community opens. */
    public static Activity parkMain(List<Activity> screens) throws Exception {
        Activity last = screens.get(screens.size() - 1);
        if (!(last instanceof CommunitySelectActivity)) return last;
        RecyclerView list = last.findViewById(R.id.recyclerArea);
        poll(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // a finger on the first row where the screen shows it: a bar drawn over it would take the touch
        Host.INSTANCE.layout(last);
        View row = list.getChildAt(0);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        View window = last.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + row.getWidth() / 2f, at[1] + row.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(last.getApplication()).getNextStartedActivity();
        if (next == null) throw new AssertionError("a tap on the first community opened nothing");
        Activity main = open(next);
        screens.add(main);
        return main;
    }

    /** Taps the park main screen's button (the Mine tab, or the OA button while logged out), which opens the log in screen, and logs the user in there. */
    public static void logIn(Activity parkMain, int button, String mobile, String password) throws Exception {
        parkMain.findViewById(button).performClick();
        Intent intent = shadowOf(parkMain.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("the Mine tab opened no screen");
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity login = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("screen: " + type.getName());
        ((EditText) login.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.etPSW)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        poll(login::isFinishing);
        screenshot(login, type.getSimpleName());
        shadowOf(parkMain).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        poll(AccountHelper.INSTANCE::isLoggedIn);
        System.out.println("screen: " + parkMain.getClass().getName());
        screenshot(parkMain, parkMain.getClass().getSimpleName() + "-loggedIn");
    }

    /** Taps the park main's OA button, which opens the office home while logged in. */
    public static Activity openOaHome(Activity parkMain) throws Exception {
        parkMain.findViewById(R.id.mTaboA).performClick();
        Intent intent = shadowOf(parkMain.getApplication()).getNextStartedActivity();
        if (intent == null) throw new AssertionError("the OA button opened no screen");
        return open(intent);
    }

    /** Registers a user with the stand-in server as the app's register screen does: SMS code, then the MD5 of the password. */
    public static void register(String mobile, String password) throws Exception {
        if (post("platform/registerAlready", new JSONObject().put("mobile", mobile)).optBoolean("result")) return;
        post("platform/smscode", new JSONObject().put("mobile", mobile));
        String code;
        try (Response sms = HTTP.newCall(new Request.Builder().url("http://sms.example/" + mobile).build()).execute()) {
            code = new JSONObject(sms.body().string()).getString("code");
        }
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))));
        post("platform/register", new JSONObject().put("mobile", mobile).put("smscode", code).put("password", md5));
    }

    private static final OkHttpClient HTTP = new OkHttpClient();

    private static JSONObject post(String path, JSONObject body) throws Exception {
        Request request = new Request.Builder().url("http://api.example/platform-app/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** Every text the screen shows. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Starts the launcher activity and follows the activities it starts; returns the screens in order. */
    public static List<Activity> run() throws Exception {
        return run(null);
    }

    /**
     * As {@link #run()}, and until a screen of the class is reached each screen is awaited to start the next one (up to
     * the tests' deadline: a loaded machine may take longer than a few seconds to count an advertisement down).
     */
    public static List<Activity> run(Class<? extends Activity> last) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps the Application of its first init in a static: routes without a context start from it
        Host.INSTANCE.resetRouter(app);
        System.out.println("application: " + app.getClass().getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        if (launcher == null) throw new AssertionError("the manifest has no MAIN/LAUNCHER activity");
        intent.setClassName(app, launcher.activityInfo.name);
        List<Activity> screens = new ArrayList<>();
        while (intent != null && screens.size() < MAX_SCREENS) {
            if (intent.getComponent() == null) {
                // An intent for another app (dialer, settings, browser) opens nothing of this program.
                System.out.println("intent for another app: " + intent);
                intent = shadowOf(app).getNextStartedActivity();
                continue;
            }
            Activity activity = open(intent);
            screens.add(activity);
            if (last != null && last.isInstance(activity)) break;
            if (last != null) poll(() -> shadowOf(app).peekNextStartedActivity() != null);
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

    /** Runs the main thread until the condition holds, up to the tests' deadline; the start goes on either way. */
    private static void poll(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + Host.DEADLINE_MILLIS;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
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
