package com.lorvelia.tianeye.util;

/**
 * <p/>
 * Used to selectivity enable logging behaviors.
 *
 */
public enum LogBehavior {
    /**
     * Includes HTTP requests / responses in the log.
     */
    REQUESTS,

    /**
     * Includes warnings about unexpected SDK usage that will result in application errors.
     */
    DEVELOPER_ERRORS,

    /**
     * Includes application events in the log.
     */
    APP_EVENTS,

    /**
     * Indicates that access tokens should be included in request/response logging.
     */
    INCLUDE_ACCESS_KEY,
}
