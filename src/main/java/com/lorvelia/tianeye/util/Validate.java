/*
 * Static checks for the TianEye SDK, with no shared state. Some throw on failure: a null argument,
 * an SDK that is not initialized, or an empty event name. The others return a boolean: non-empty
 * id, allowed event value type, fragment hosted in a ViewPager, and non-null.
 */
package com.lorvelia.tianeye.util;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorvelia.tianeye.TianEye;
import com.lorvelia.tianeye.exeception.TianeyeException;
import com.lorvelia.tianeye.exeception.TianeyeNotInitializedException;

import java.util.ArrayList;

public class Validate {

    public static void notNull(Object param, String argName) {
        if (param == null) {
            throw new NullPointerException("Argument '" + argName + "' cannot be null");
        }
    }

    public static void sdkInitialized() {
        if (!TianEye.isInitialized()) {
            throw new TianeyeNotInitializedException("TianEye not been initialized, TianEye.getInstance().sdkInitialize first.");
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so null or "" returns
     * false and any other string, such as "a", returns true.
     */
    public static boolean checkValidId(String id) {
        if (TextUtils.isEmpty(id))
            return false;
        else return id.length() > 0;
    }

    private static void validateEventName(String name) throws TianeyeException {
        if (TextUtils.isEmpty(name)) {
            throw new TianeyeException("TianEye eventName");
        }
    }

    /**
     * Only String, any Number subclass (Integer, Double and so on) and ArrayList pass. null fails
     * every instanceof test and returns false, and other List types such as LinkedList also return
     * false.
     */
    public static boolean checkEventValue(Object value) {
        return (value instanceof String) || (value instanceof Number)
                || (value instanceof ArrayList<?>);
    }

    /**
     * 判断fragment是否位于ViewPager中(tag以android:switcher开头,或其view的父view为ViewPager)
     * @param fragment  当前的fragment
     * @return  true 位于ViewPager中 false 不在
     */
    public static boolean isViewPageFragment(Fragment fragment) {
        // getView() is null before the fragment creates its view and after it is destroyed, so in
        // those states only the tag prefix decides.
        boolean isFragmentPager = fragment != null && fragment.getTag() != null && fragment.getTag().startsWith("android:switcher");
        if (fragment != null && !isFragmentPager) {
            View fragmentView = fragment.getView();
            if (fragmentView != null && fragmentView.getParent() instanceof ViewPager) {
                isFragmentPager = true;
            }
        }
        return isFragmentPager;
    }


    /**
     * Unlike the two-argument notNull, this overload reports null as false instead of throwing.
     */
    public static boolean notNull(Object arg) {
        return (arg != null);
    }
}
