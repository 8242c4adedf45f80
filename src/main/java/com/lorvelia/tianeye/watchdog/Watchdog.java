/*
 * An Observer subtype with no added methods. WatchdogService hands one to TianEye.addWatchdog.
 */
package com.lorvelia.tianeye.watchdog;

import java.util.Observer;

public interface Watchdog extends Observer{
}
