/*
 * Records a statistics event by passing the context and event type to the data repository held by
 * the ServiceManager instance.
 */
package com.lorvelia.wireless.designroot.utils;

import android.content.Context;

import com.lorvelia.wireless.designroot.manager.ServiceManager;

/**
 * 统计事件
 */
public class StatUtil {
    public static void onEvent(Context context, String type) {
        ServiceManager.getInstance().getDataRepository().onEvent(context, type);
    }
}
