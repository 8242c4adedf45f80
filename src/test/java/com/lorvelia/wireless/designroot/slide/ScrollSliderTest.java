/*
 * Checks in Robolectric that ScrollSlider moves a measured bar down by its height and back again.
 * After each call, the main looper runs for one second so the movement can finish, and then the
 * bar's translationY is read.
 */
package com.lorvelia.wireless.designroot.slide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScrollSliderTest {

    @Test
    public void slidesTheBarByItsHeightAndBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout bar = new FrameLayout(activity);
        activity.setContentView(bar);
        // Exact measure specs give the bar a measured height of 120 without a layout pass, and the
        // first assertion expects slide(false) to move it by exactly that amount.
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        ScrollSlider slider = new ScrollSlider(activity, bar);

        slider.slide(false);
        // One second of looper time is enough for the animation to reach its end, and the 0.5
        // tolerance absorbs float rounding in the final translation.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(120f, bar.getTranslationY(), 0.5f);

        slider.slideBack();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, bar.getTranslationY(), 0.5f);
    }
}
