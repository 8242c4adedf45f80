/*
 * Maps the update_action strings carried by update-service intents to small integer codes.
 */
package com.lorvelia.wireless.designroot.update;

import java.util.HashMap;

public class UpdateActionCodes {
    public final static int START_UPDATE = 0;//开始更新
    public final static int START_DOWNLOAD = 1;//开始下载
    public final static int UPDATE_DOWNLOAD = 2;//下载更新中
    public final static int COMPLETE_DOWNLOAD = 3;//完成下载
    public final static int PAUSE_DOWNLOAD = 4;//暂停下载
    public final static int ON_CLICK = 5;//点击

    /**
     * Filled once in the static block and only read after that.
     */
    private static HashMap<String, Integer> ACTIONS = new HashMap<String, Integer>();

    static {
        ACTIONS.put("start_update", START_UPDATE);
        ACTIONS.put("start_download", START_DOWNLOAD);
        ACTIONS.put("update_download", UPDATE_DOWNLOAD);
        ACTIONS.put("complete_download", COMPLETE_DOWNLOAD);
        ACTIONS.put("pause_download", PAUSE_DOWNLOAD);
        ACTIONS.put("on_click", ON_CLICK);
    }

    /**
     * For an unknown or null action, the map returns null and unboxing it throws. That is caught,
     * the stack trace is printed, and -1 is returned.
     */
    public static int getActionCode(String action) {
        try {
            int ret = ACTIONS.get(action).intValue();
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
