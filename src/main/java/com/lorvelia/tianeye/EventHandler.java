/*
 * Handler contract: canHandle tests an event type string, and handleEvent returns the resulting
 * Event.
 */
package com.lorvelia.tianeye;

import com.lorvelia.tianeye.event.Event;

/**
 * 抽象事件处理
 */
public interface EventHandler {

    boolean canHandle(String eventType);

    Event handleEvent(Event event);

}
