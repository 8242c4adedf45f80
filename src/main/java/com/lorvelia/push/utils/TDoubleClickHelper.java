/*
 * Throttles repeated actions by time: each method returns true only when more than its interval
 * has passed since the last call that returned true, and it records the current time only in that
 * case. Rejected calls do not restart the window. The state is static and shared per method, and
 * per tag for intercept.
 */
package com.lorvelia.push.utils;

import java.util.HashMap;

public class TDoubleClickHelper {

    private static final int CLICK_DELAY = 500;//间隔时间
    private static long mLastClickTime;
    private static long mLastHomeResumeTime;
    private static long mLastPointReportTime;

    private static HashMap<String,Object> sTimeGroup = new HashMap<>();

    @Deprecated
    public static boolean clickIntercept() {
        long currentTime = System.currentTimeMillis();
        // Math.abs lets a backwards clock jump that is larger than the interval pass as well.
        boolean isIntercept = (CLICK_DELAY < Math.abs(currentTime - mLastClickTime));
        if (isIntercept) {
            mLastClickTime = currentTime;
        }
        return isIntercept;
    }

    public static boolean homeResumeIntercept() {
        long currentTime = System.currentTimeMillis();
        boolean isIntercept = (CLICK_DELAY < Math.abs(currentTime - mLastHomeResumeTime));
        if (isIntercept) {
            mLastHomeResumeTime = currentTime;
        }
        return isIntercept;
    }

    /**
     * pointReport 间隔不一样
     */
    public static boolean pointReportIntercept() {
        long currentTime = System.currentTimeMillis();
        boolean isIntercept = (100L < Math.abs(currentTime - mLastPointReportTime));
        if (isIntercept) {
            mLastPointReportTime = currentTime;
        }
        return isIntercept;
    }

    /**
     * 默认500毫秒
     */
    public static boolean intercept(String tag) {
        return intercept(tag,CLICK_DELAY);
    }
    /**
     * 自定义间隔
     */
    public static boolean intercept(String tag,long delayMillis) {
        // An unseen tag starts from 0, so its first call passes for any realistic delay; with the
        // default 500 ms, a repeat after 200 ms returns false and one 600 ms after the first call
        // passes.
        Object o = sTimeGroup.get(tag);
        long lastClickTime = 0;
        if (o != null){
            lastClickTime = (long) o;
        }
        long currentTime = System.currentTimeMillis();
        // The comparison is strictly greater, so a repeat exactly delayMillis later still returns
        // false.
        boolean isIntercept = (delayMillis < Math.abs(currentTime - lastClickTime));
        if (isIntercept) {
            sTimeGroup.put(tag,currentTime);
        }
        return isIntercept;
    }
}
