/*
 * Widget event preset to the name appWidgetShow; all its fields and JSON building come from
 * AppWidgetEvent.
 */
package com.lorvelia.tianeye.event;

/**
 * 窗口曝光事件上报数据
 * <p>
 */
public class AppWidgetShowEvent extends AppWidgetEvent {

    public static AppWidgetShowEvent build() {
        return new AppWidgetShowEvent();
    }

    public AppWidgetShowEvent() {
        super("appWidgetShow");
    }
}
