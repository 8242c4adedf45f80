/*
 * Report engine that stores and sends nothing. Both DAO getters return null and both putEvent
 * overloads are empty, so callers must handle missing DAOs.
 */
package com.lorvelia.tianeye;

import com.lorvelia.tianeye.core.TianEyeReportEngine;
import com.lorvelia.tianeye.event.Event;

import java.util.List;

/**
 * 空的上报引擎
 */
class EmptyReportEngineImpl implements TianEyeReportEngine {
    /**
     * 获取数据库操作对象
     */
    @Override
    public TianEyeEventDao getEventDao() {
        return null;
    }

    /**
     * A null result makes OkHttpStack's loggerEvent skip writing its log row.
     */
    @Override
    public TianEyeLoggerDao getEventLogDao() {
        return null;
    }

    @Override
    public void putEvent(Event event, boolean isReport) {

    }

    @Override
    public void putEvent(List<Event> event) {

    }
}
