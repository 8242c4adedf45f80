/*
 * Runs the app as a program under Robolectric rather than as a check. A custom runner starts the
 * back end before the sandbox exists and stops it afterwards. The single method builds the start
 * intent from system properties. It then steps the main looper in 100 ms slices, launching every
 * activity the app starts and tearing down those that finish, on its own back stack. When time
 * runs out, it prints the top screen's visible view tree, any showing dialog and the latest toast,
 * and saves PNG pictures. A runtime failure is printed, reported and then rethrown.
 */
package com.lorvelia.wireless.designroot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.lorvelia.backend.BackendServer;
import com.lorvelia.design.netsdk.basenet.TApiHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start command (README "Start the app"); not a test, Surefire runs it only by name:
 * mvn -B test -Dtest=StartApp [-Dactivity=CLASS] [-Dextras=key=text,key:int=1,...] [-Dseconds=8] [-Dscreens=DIR]
 * Starts the back-end replacement on a free loopback port, points the app at it, and runs the app as
 * Android does: the manifest's Application, then its launcher activity (or -Dactivity with -Dextras),
 * following the activities the app starts while the main looper runs; then prints the top screen's
 * visible views and saves its picture.
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** Starts the back end outside the sandbox, before Robolectric creates the Application. */
    public static class Runner extends RobolectricTestRunner {
        /**
         * Created in the constructor and stopped only in run's finally, so it spans the whole run.
         */
        private final BackendServer server;

        public Runner(Class<?> c) throws InitializationError {
            super(c);
            try {
                server = BackendServer.startForApp();
            } catch (java.io.IOException e) {
                // A back end that cannot start turns into a runner initialization failure, and
                // nothing runs.
                throw new InitializationError(e);
            }
        }

        @Override
        public void run(RunNotifier notifier) {
            try {
                super.run(notifier);
            } finally {
                // Stops the server even when the run throws.
                server.stop();
            }
        }
    }

    // Surefire keeps System.out for its report files: the screen goes to the console
    private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
    /**
     * Activities currently alive, oldest first; the last entry is the top, as top() reads it.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OUT.println("application " + app.getClass().getName() + ", back end " + TApiHost.getBase());
        // An empty value means the manifest's launcher intent. A leading dot is relative to the
        // app package, so ".ui.X" becomes the package name followed by ".ui.X".
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
        // Extras are comma-separated key=value pairs. An optional ":int", ":long" or ":boolean" on
        // the key picks the type, and anything else is a string, so "ASK_ID:int=7" puts int 7
        // under ASK_ID. Entries without '=' are skipped, including the empty string from an unset
        // property. A bad number throws here, before the try, so no report is printed.
        for (String kv : System.getProperty("extras", "").split(",")) {
            int eq = kv.indexOf('=');
            if (eq < 0) continue;
            String key = kv.substring(0, eq), value = kv.substring(eq + 1);
            String type = key.contains(":") ? key.substring(key.indexOf(':') + 1) : "";
            key = key.contains(":") ? key.substring(0, key.indexOf(':')) : key;
            if (type.equals("int")) intent.putExtra(key, Integer.parseInt(value));
            else if (type.equals("long")) intent.putExtra(key, Long.parseLong(value));
            else if (type.equals("boolean")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        RuntimeException failure = null;
        try {
            launch(intent);
            // Ten steps per second: the default 8 gives 80 steps, and 2.5 gives 25.
            int steps = (int) (Double.parseDouble(System.getProperty("seconds", "8")) * 10);
            // The loop also stops early once the stack is empty.
            for (int i = 0; i < steps && top() != null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100); // the clock keeps pace with the network threads, as on a device
                // Drains every intent started during the step, in order, each becoming the new
                // top.
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    launch(next);
                }
                // Iterates over a copy because entries are removed inside the loop. A finishing
                // top is paused before stop and destroy, and the new top is then resumed. Lower
                // entries were already paused and stopped by launch, so they only get stop and
                // destroy.
                for (ActivityController<? extends Activity> ctl : new ArrayList<>(stack)) {
                    if (!ctl.get().isFinishing()) continue;
                    boolean wasTop = ctl == top();
                    if (wasTop) ctl.pause();
                    ctl.stop().destroy();
                    stack.remove(ctl);
                    if (wasTop && top() != null) top().resume();
                }
            }
        } catch (RuntimeException e) {
            // Only runtime exceptions are held back so the report still runs. Checked ones, such
            // as an interrupted sleep, skip the report.
            failure = e;
            e.printStackTrace(OUT);
        }
        report();
        if (failure != null) throw failure;
        // An empty stack fails the run even when nothing threw.
        if (top() == null) throw new AssertionError("no activity on screen");
    }

    private ActivityController<? extends Activity> top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private void launch(Intent intent) {
        // Implicit intents are resolved through the package manager and given an explicit
        // component. An intent that matches nothing, or a class that is not built, is logged and
        // skipped without failing.
        ComponentName c = intent.getComponent();
        if (c == null) {
            ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (r == null || r.activityInfo == null) {
                OUT.println("-> no screen of the app for " + intent);
                return;
            }
            c = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
            intent.setComponent(c);
        }
        Class<? extends Activity> cls;
        try {
            // A class that is not an Activity throws ClassCastException, a runtime exception that
            // start catches and reports.
            cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            OUT.println("-> " + c.getClassName() + ": class not built");
            return;
        }
        OUT.println("-> " + c.getClassName() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
        // Order follows the Android lifecycle: the old top is paused, the new one is fully set up,
        // and only then is the old one stopped.
        ActivityController<? extends Activity> prev = top();
        if (prev != null) prev.pause();
        ActivityController<? extends Activity> ctl = Robolectric.buildActivity(cls, intent);
        stack.add(ctl);
        // Robolectric's setup takes the activity through create, start, postCreate, resume and
        // visible.
        ctl.setup();
        if (prev != null) prev.stop();
    }

    private void report() throws Exception {
        ActivityController<? extends Activity> top = top();
        if (top == null) {
            OUT.println("no activity on screen");
            return;
        }
        Activity a = top.get();
        View decor = a.getWindow().getDecorView();
        StringBuilder sb = new StringBuilder("screen " + a.getClass().getName() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")\n");
        dump(decor, "  ", sb);
        sb.append("picture ").append(save(decor, a.getClass().getSimpleName())).append('\n');
        // Only the most recent dialog is checked, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("dialog\n");
            dump(dialog.getWindow().getDecorView(), "  ", sb);
            sb.append("picture ").append(save(dialog.getWindow().getDecorView(), a.getClass().getSimpleName() + "-dialog")).append('\n');
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) sb.append("toast \"").append(toast).append("\"\n");
        OUT.print(sb);
    }

    private static String save(View window, String name) throws Exception {
        // Uses -Dscreens if set, otherwise the build.dir property (default "target") plus
        // "/screens". Files are named after the activity's simple name, so later runs overwrite
        // earlier pictures.
        File dir = new File(System.getProperty("screens", System.getProperty("build.dir", "target") + "/screens"));
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        // The bitmap matches the view's laid-out size; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream f = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        return png.getAbsolutePath();
    }

    /** One line per visible view: class, #id name, text; children indented. */
    private static void dump(View v, String indent, StringBuilder sb) {
        // A hidden, fully transparent or off-screen view is dropped together with its whole
        // subtree.
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0 || !v.getGlobalVisibleRect(new Rect())) return;
        // Anonymous classes have an empty simple name, so the full name is used instead.
        sb.append(indent).append(v.getClass().getSimpleName().isEmpty() ? v.getClass().getName() : v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry throw a runtime exception and are printed in hex
                // instead.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Text wins over hint; views that are not TextViews show their content description
            // instead.
            if (t.getText().length() > 0) sb.append(" \"").append(t.getText()).append('"');
            else if (t.getHint() != null) sb.append(" hint \"").append(t.getHint()).append('"');
        } else if (v.getContentDescription() != null) {
            sb.append(" desc \"").append(v.getContentDescription()).append('"');
        }
        if (v.isSelected()) sb.append(" [selected]");
        if (v instanceof Checkable && ((Checkable) v).isChecked()) sb.append(" [checked]");
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", sb);
        }
    }
}
