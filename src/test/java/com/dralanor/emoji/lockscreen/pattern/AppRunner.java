/*
 * Drives the app headless the way the system would, keeping its own record of the activity stack.
 * stack, intents and forResult are parallel lists kept at the same indexes, one entry per live
 * activity, and services maps each started component to its controller. After the first screen and
 * after each click step, follow runs pending work, starts and stops services, pushes the next
 * started activity and pops finished ones, handing results back down. At the end every shown
 * window is printed as a view tree, and the window with the highest type is saved as a PNG.
 */
package com.dralanor.emoji.lockscreen.pattern;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric as Android would: mvn -q test -Dtest=AppRunner [-Dscreen=Class]
 * [-Dclick=id,id,...]; in the click list "wait" lets 10 s of timers run, "draw:1235" draws those
 * cells on the pattern view now shown, "back" sends the back key to the top activity and
 * "screenoff" broadcasts the screen turning off. Prints the screen and saves the top window's
 * picture to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    private final List<Boolean> forResult = new ArrayList<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();

    /** Draws the cells (digits row*3+column+1, neighbours in turn) on the current pattern view. */
    static void draw(String cells) {
        // cells needs at least one digit, because charAt fails on an empty string.
        LockPatternView v = SimpleLockScreen.lockPatternView;
        // Sends one event per digit plus a final up on the last dot: for 1235 that is down on 1,
        // moves to 2, 3 and 5, then up on 5.
        for (int i = 0; i <= cells.length(); i++) {
            int n = cells.charAt(Math.min(i, cells.length() - 1)) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The point is the cell centre computed from the full view size, so digit 5 (n 4)
            // lands at half the width and half the height.
            v.onTouchEvent(MotionEvent.obtain(0, 0, action, (n % 3 + .5f) * v.getWidth() / 3, (n / 3 + .5f) * v.getHeight() / 3, 0));
        }
    }

    @Test
    public void run() throws Exception {
        String screen = System.getProperty("screen", "");
        Intent intent;
        // Without a screen property the launcher activity is resolved from the manifest, as the
        // home screen would resolve it.
        if (screen.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
            intent = main.setClassName(app, info.activityInfo.name);
        } else {
            // A name without a dot is taken as a class in the app's package, for example Splash.
            intent = new Intent().setClassName(app, screen.contains(".") ? screen : app.getPackageName() + "." + screen);
        }
        start(intent, false);
        Toast toast = null;
        for (String click : System.getProperty("click", "").split(",")) {
            // An unset click property splits into one empty item, which this check skips.
            if (click.isEmpty()) {
                continue;
            }
            if (click.equals("wait")) {
                // Advances the main looper clock by 10 s, running everything posted for that span.
                shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
            } else if (click.startsWith("draw:")) {
                System.out.println(click);
                draw(click.substring(5));
            } else if (click.equals("back")) {
                System.out.println("back");
                if (!stack.isEmpty()) {
                    Activity top = stack.get(stack.size() - 1).get();
                    // Both down and up are sent, since back handling acts on the key's release.
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            } else if (click.equals("screenoff")) {
                System.out.println("screen off");
                // Reaches the LockScreenService receiver only if that service is running in this
                // test.
                app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            } else {
                // Any other item is a view id name, looked up among the app's resources.
                int id = app.getResources().getIdentifier(click, "id", app.getPackageName());
                View view = find(id);
                System.out.println("click " + click + (view == null ? ": not on screen" : ""));
                if (view != null) {
                    view.performClick();
                }
            }
            // Follows whatever each step started or finished before the next step runs.
            follow();
            // Toasts are compared by object, so a repeated text still prints once for each new
            // toast.
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        View top = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown()) {
                print(root, "");
                // Ties go to the later window, so among windows of equal type the one added last
                // is chosen.
                if (top == null || type(root) >= type(top)) {
                    top = root;
                }
            }
        }
        if (top == null) {
            System.out.println("no screen left");
            return;
        }
        // createBitmap rejects a zero size, so a window that was never laid out still yields a 1
        // by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(top.getWidth(), 1), Math.max(top.getHeight(), 1), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(bitmap));
        // The target folder must already exist, or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private void start(Intent intent, boolean isForResult) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start " + cls.getSimpleName());
        // setup runs the activity through create, start and resume and makes it visible, as a
        // launch would.
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        intents.add(intent);
        forResult.add(isForResult);
        follow();
    }

    private static int type(View root) {
        // Window types order windows on screen, so the highest type is taken as the top one.
        return ((WindowManager.LayoutParams) root.getLayoutParams()).type;
    }

    /**
     * Runs what is due, creates and destroys the services that were started and stopped, then
     * starts what was started and hands results back as Android would.
     */
    private void follow() throws ClassNotFoundException {
        // Running due main-thread work first lets posted starts and finishes show up in the
        // queries below.
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            ServiceController<? extends Service> controller = services.get(service.getComponent());
            // A service is created once per component; each further start only delivers another
            // start command, as on a device.
            if (controller == null) {
                System.out.println("start service " + service.getComponent().getShortClassName());
                controller = Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create();
                services.put(service.getComponent(), controller);
            }
            controller.withIntent(service).startCommand(0, 1);
        }
        for (Intent service; (service = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> controller = services.remove(service.getComponent());
            if (controller != null) {
                System.out.println("stop service " + service.getComponent().getShortClassName());
                controller.destroy();
            }
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        // The top activity's record tells whether the new activity was started for a result; only
        // a non-negative request code counts.
        ShadowActivity.IntentForResult started = stack.isEmpty() ? null : shadowOf(stack.get(stack.size() - 1).get()).getNextStartedActivityForResult();
        if (next != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                // Only one activity is taken per call, but start calls follow again, which takes
                // any further ones.
                start(next, started != null && started.requestCode >= 0);
            } else {
                // Settings pages and other apps cannot be run here, so they are only reported.
                System.out.println("started outside the app: " + next);
            }
        }
        boolean handedBack = false;
        // Walked from the top down, so removing index i leaves the lower indexes, including i - 1,
        // valid.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity done = stack.get(i).get();
            if (done.isFinishing()) {
                // The finished activity is run through pause, stop and destroy before its result
                // is delivered.
                stack.remove(i).pause().stop().destroy();
                Intent doneIntent = intents.remove(i);
                System.out.println("finished " + done.getClass().getSimpleName());
                if (forResult.remove(i) && i > 0) {
                    // The result goes to the activity just below, with the finished activity's
                    // result code and data.
                    shadowOf(stack.get(i - 1).get()).receiveResult(doneIntent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    handedBack = true;
                }
            }
        }
        // What a handed-back result starts or finishes is followed once the stack is settled.
        if (handedBack) {
            follow();
        }
    }

    private View find(int id) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        // Later roots are searched first, so a view in the top window wins over the same id in a
        // window below.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private void print(View view, String indent) {
        // Only ids in the app package (0x7f) or the framework package (0x01) have resource names;
        // a generated id would make the lookup throw.
        String id = view.getId() >>> 24 == 0x7f || view.getId() >>> 24 == 1 ? app.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
