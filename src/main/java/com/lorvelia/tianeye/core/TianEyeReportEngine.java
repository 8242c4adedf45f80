/*
 * Accepts events, one at a time with a real-time flag or as a list, and gives access to the event
 * and log DAOs.
 */
package com.lorvelia.tianeye.core;

import com.lorvelia.tianeye.TianEyeEventDao;
import com.lorvelia.tianeye.TianEyeLoggerDao;
import com.lorvelia.tianeye.event.Event;

import java.util.List;

public interface TianEyeReportEngine {
    /**
     * 事件上报的接入口
     */
    public void putEvent(Event event, boolean realTime);

    /**
     * 事件上报的接入口
     */
    public void putEvent(List<Event> events);

    TianEyeEventDao getEventDao();

    TianEyeLoggerDao getEventLogDao();
}
