/*
 * Widget event preset to the name appWidgetClick; all its behaviour comes from AppWidgetEvent.
 */
package com.lorvelia.tianeye.event;

/**
 * 窗口点击事件上报数据
 * <p>
 */
public class AppWidgetClickEvent extends AppWidgetEvent {

    public static AppWidgetClickEvent build() {
        return new AppWidgetClickEvent();
    }

    public AppWidgetClickEvent() {
        super("appWidgetClick");
    }
}
