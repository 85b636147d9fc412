package com.dorletro.sbanoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorletro.sbanoffice.ui.HomeActivity;
import com.dorletro.sbanoffice.ui.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Server;

/**
 * Runs the app under Robolectric against the server stand-in, which starts once, in-process, on a
 * free port, and goes back to its data file's state before each test class; the address setting
 * points Urls at it. Screens are driven as a user would: real
 * views, typed text and clicks, with the background HTTP results idled in on the main looper.
 */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {

    /**
     * Robolectric's runner, also instrumenting the served analytics SDK: its bytecode lacks the
     * stack map frames that the JVM's verifier needs, and instrumenting computes them.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .addInstrumentedPackage("com.umeng").build();
        }
    }
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc123";

    private static int port;
    /** The screens a test opened; they are destroyed after it, so none stays subscribed. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        if (port == 0) {
            port = Server.start(0);
            String base = "http://127.0.0.1:" + port;
            System.setProperty("sbanoffice.service_ip", base + "/api");
            System.setProperty("sbanoffice.service_ip_nds", base + "/nds/api");
            System.setProperty("sbanoffice.service_ip_h5", base + "/h5");
        } else {
            Server.reset(); // each test class starts from the data file
        }
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.close();
        }
        opened.clear();
    }

    /** Idles the main looper until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Starts the activity of the intent, prints its screen, and returns it. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        opened.add(controller);
        T activity = controller.setup().get();
        print(activity);
        return activity;
    }

    /** Waits until the activity starts one of the class, and opens it. */
    public static <T extends Activity> T next(final Activity from, Class<T> cls) throws Exception {
        // Started activities are queued app-wide: others (a dial, a page) are passed over.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        Intent intent = found[0];
        if (from.isFinishing()) { // as a device would, the finished screen is destroyed
            ActivityController<?> controller = controller(from);
            controller.close();
            opened.remove(controller);
        }
        return open(cls, intent);
    }

    /** The controller of an opened screen, which moves it through its lifecycle. */
    public static ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not opened: " + activity);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** Taps the centre of target with a down and an up touch dispatched to through, which holds it. */
    public static void touch(View through, View target) {
        int[] at = new int[2], from = new int[2];
        target.getLocationInWindow(at);
        through.getLocationInWindow(from);
        float x = at[0] - from[0] + target.getWidth() / 2f, y = at[1] - from[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        through.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        through.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Logs in through the login screen, and returns the home screen that it opens. */
    public static HomeActivity logIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.edit_user, PHONE);
        type(login, R.id.edit_password, PASSWORD);
        click(login, R.id.btn_login);
        return next(login, HomeActivity.class);
    }

    /** Prints the activity and the texts that it shows. */
    public static void print(Activity activity) {
        System.out.println("[screen] " + activity.getClass().getSimpleName() + ": " + texts(activity));
    }

    /** The texts that a screen shows, joined with " | ". */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts that a view shows, joined with " | ". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() == 0 ? "" : " | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
