/*
 * Keeps one process-wide analytics session as static state: a random UUID session id, its start
 * time and the time of the last recorded event. initSessionId must run before updateSessionId,
 * because updateSessionId unboxes sessionLastEventTime, which is null until then. The id is
 * replaced only when more than 30 seconds have passed since the last event.
 */
package com.lorvelia.tianeye;

import java.util.UUID;

/**
 * 会话管理
 */
public class SessionLogger {

    private static String sessionId;
    private static Long sessionStartTime;
    private static Long sessionLastEventTime;
    /**
     * Idle gap in milliseconds after which updateSessionId starts a new session.
     */
    private static long SESSION_INTERVAL_TIME = 30000L; // 30s


    public static String getSessionId() {
        return sessionId;
    }

    /**
     * sdk 初始化的时候触发一次
     */
    static void initSessionId() {
        sessionId = UUID.randomUUID().toString();
        sessionStartTime = sessionLastEventTime = System.currentTimeMillis();

    }

    /**
     * 记录最后一次事件的时间，间隔不超过 SESSION_INTERVAL_TIME 时会话不会失效
     */
    public static void updateSessionLastTime() {
        sessionLastEventTime = System.currentTimeMillis();
    }

    /**
     * 更新 sessionId
     */
    public static void updateSessionId() {
        long now = System.currentTimeMillis();
        // The gap is measured from the last event, not from the session start. Example: last event
        // at 1000 and now at 32001 gives 31001 > 30000, so a new id is made; this method does not
        // refresh sessionLastEventTime itself, so updateSessionLastTime still has to be called for
        // the new event.
        if ((now - sessionLastEventTime) > SESSION_INTERVAL_TIME) {
            sessionId = UUID.randomUUID().toString();
            sessionStartTime = now;
        }
    }

}
