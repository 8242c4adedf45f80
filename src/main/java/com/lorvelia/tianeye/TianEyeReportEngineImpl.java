/*
 * Passes reported events to a ReportExecutor built from the given network stacks, event DAO and
 * report policy, and hands out the two DAOs it was given. A single event goes to the executor's
 * realReport when realTime is true and to add otherwise. A list always goes to add. Both putEvent
 * methods are synchronized on this engine.
 */
package com.lorvelia.tianeye;

import com.lorvelia.tianeye.core.TianEyeReportEngine;
import com.lorvelia.tianeye.event.Event;

import java.util.List;

class TianEyeReportEngineImpl implements TianEyeReportEngine {

    private TianEyeEventDao mEventDao;

    private EventHandler mEventHandler;

    private ReportExecutor mReportExecutor;

    private TianEyeLoggerDao mLoggerDao;

    public TianEyeReportEngineImpl(List<NetStack> netStacks, ReportPolicy reportPolicy, TianEyeEventDao eventDao,
                                   TianEyeLoggerDao loggerDao) {

		mEventDao = eventDao;
		mLoggerDao = loggerDao;

		// netStacks and reportPolicy are held only by the executor; the engine keeps no reference
		// to them.
		mReportExecutor = new ReportExecutor(netStacks, mEventDao, reportPolicy);

    }

    @Override
    public synchronized void putEvent(Event event, boolean realTime) {

        if (realTime) {
            mReportExecutor.realReport(event);
        }
        else {
            mReportExecutor.add(event);
        }

    }

    @Override
    public synchronized void putEvent(List<Event> events) {
        mReportExecutor.add(events);
    }

    @Override
    public TianEyeEventDao getEventDao() {
        return mEventDao;
    }

    @Override
    public TianEyeLoggerDao getEventLogDao() {
        return mLoggerDao;
    }
}
