package com.lorvelia.wireless.designroot.ui.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.AppTestSupport;
import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.view.TTabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZzUserExplore {
    static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.server();
    }

    static void login(String mobile) throws Exception {
        String url = AppTestSupport.server().baseUrl() + "/mobile/index.php?module=account&action=login&account=" + mobile
                + "&password=e10adc3949ba59abbe56e057f20f883e";
        try (InputStream in = new URL(url).openStream()) {
            JsonObject o = new Gson().fromJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), JsonObject.class).getAsJsonObject("data");
            UserManager.getInstance().setToken(o.get("to8to_token").getAsString());
            UserManager.getInstance().setUser(new Gson().fromJson(o, TUser.class));
        }
    }

    Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    void launch(Intent i) throws Exception {
        Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
        OUT.println("-> " + c.getName() + " " + i.getExtras());
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        stack.add(Robolectric.buildActivity(c, i).setup());
    }

    void follow() throws Exception {
        for (Intent n; (n = AppTestSupport.nextStarted()) != null; ) launch(n);
    }

    View find(String name) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && d.findViewById(id) != null) return d.findViewById(id);
        View v = top().getWindow().getDecorView().findViewById(id);
        if (v == null) throw new AssertionError("no view " + name);
        return v;
    }

    View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void explore() throws Exception {
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            String cmd = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            OUT.println("## " + step);
            try {
                switch (cmd) {
                    case "login": login(arg); break;
                    case "main": launch(new Intent(RuntimeEnvironment.getApplication(), TMainActivity.class)); break;
                    case "start": {
                        String[] p = arg.split("\\|");
                        Intent i = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.lorvelia.wireless.designroot" + p[0]);
                        if (p.length > 1) for (String kv : p[1].split(",")) {
                            String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
                            if (k.endsWith(":int")) i.putExtra(k.substring(0, k.length() - 4), Integer.parseInt(v));
                            else if (k.endsWith(":long")) i.putExtra(k.substring(0, k.length() - 5), Long.parseLong(v));
                            else if (k.endsWith(":boolean")) i.putExtra(k.substring(0, k.length() - 8), Boolean.parseBoolean(v));
                            else i.putExtra(k, v);
                        }
                        launch(i);
                        break;
                    }
                    case "tab": ((TTabLayout) find("ttablayout")).selectTab(Integer.parseInt(arg)); break;
                    case "click": find(arg).performClick(); break;
                    case "text": {
                        Dialog d = ShadowDialog.getLatestDialog();
                        View f = d != null && d.isShowing() ? findText(d.getWindow().getDecorView(), arg) : null;
                        if (f == null) f = findText(top().getWindow().getDecorView(), arg);
                        while (f != null && !f.isClickable() && f.getParent() instanceof View) f = (View) f.getParent();
                        f.performClick();
                        break;
                    }
                    case "item": {
                        String[] p = arg.split(",");
                        View l = find(p[0]);
                        if (l instanceof AdapterView) {
                            AdapterView<?> a = (AdapterView<?>) l;
                            int pos = Integer.parseInt(p[1]);
                            a.performItemClick(a.getChildAt(pos - a.getFirstVisiblePosition()), pos, a.getItemIdAtPosition(pos));
                        } else {
                            ((ViewGroup) l).getChildAt(Integer.parseInt(p[1])).performClick();
                        }
                        break;
                    }
                    case "type": {
                        String[] p = arg.split(",", 2);
                        ((TextView) find(p[0])).setText(p[1]);
                        break;
                    }
                    case "btn": ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Integer.parseInt(arg)).performClick(); break;
                    case "sbtn": ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Integer.parseInt(arg)).performClick(); break;
                    case "menu": shadowOf(top()).clickMenuItem(RuntimeEnvironment.getApplication().getResources().getIdentifier(arg, "id", RuntimeEnvironment.getApplication().getPackageName())); break;
                    case "follow": follow(); break;
                    case "back": top().onBackPressed(); break;
                    case "pop": {
                        ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
                        Intent data = shadowOf(c.get()).getResultIntent();
                        int rc = shadowOf(c.get()).getResultCode();
                        c.pause().stop().destroy();
                        stack.get(stack.size() - 1).resume();
                        OUT.println("result " + rc + " " + (data == null ? null : data.getExtras()));
                        break;
                    }
                    case "wait": for (int k = 0; k < Double.parseDouble(arg) * 10; k++) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(60); } break;
                    case "dump": dump(); break;
                }
            } catch (Throwable e) {
                e.printStackTrace(OUT);
            }
        }
    }

    void dump() throws Exception {
        Activity a = top();
        View decor = a.getWindow().getDecorView();
        StringBuilder sb = new StringBuilder("screen " + a.getClass().getName() + (a.isFinishing() ? " FINISHING" : "") + "\n");
        dump(decor, "  ", sb);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("dialog\n");
            dump(dialog.getWindow().getDecorView(), "  ", sb);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) sb.append("toast \"").append(toast).append("\"\n");
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream f = new FileOutputStream("/tmp/uj-" + a.getClass().getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        OUT.print(sb);
    }

    static void dump(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        sb.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
    }
}
