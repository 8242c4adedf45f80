package com.lorvelia.wireless.designroot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import java.io.FileOutputStream;

// scratch (start helper), removed before the report
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZzScratchStart {
    @BeforeClass public static void up() throws Exception { AppTestSupport.server(); }

    @Test public void tabs() throws Exception {
        TMainActivity a = AppTestSupport.start(TMainActivity.class).get();
        String only = System.getProperty("tabs", "01234");
        for (char c : only.toCharArray()) {
            int i = c - '0';
            a.mTabLayout.getChildAt(i).performClick();
            final long t0 = System.currentTimeMillis();
            AppTestSupport.runUntil(() -> System.currentTimeMillis() - t0 > 4000);
            shot(a, "tab" + i);
        }
    }

    static void shot(Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        StringBuilder sb = new StringBuilder("=== " + name + "\n");
        dump(decor, "", sb);
        System.err.print(sb);
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        try (FileOutputStream f = new FileOutputStream("/tmp/start-scratch/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, f); }
    }

    static void dump(View v, String ind, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        sb.append(ind).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException e) { }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ", sb);
    }
}
