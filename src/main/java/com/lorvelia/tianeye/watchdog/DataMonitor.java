/*
 * A process-wide Observable created lazily by the holder class. notifyDataChange calls setChanged
 * first because Observable skips notifying observers unless it is marked changed.
 */
package com.lorvelia.tianeye.watchdog;

import java.util.Observable;

import org.json.JSONObject;

public class DataMonitor extends Observable {

    private static class MonitorHodler {
        static final DataMonitor INSTANCE = new DataMonitor();
    }

    public static DataMonitor getInstance() {
        return DataMonitor.MonitorHodler.INSTANCE;
    }

    public void notifyDataChange(JSONObject jsonObject) {
        this.setChanged();
        this.notifyObservers(jsonObject);
    }
}
