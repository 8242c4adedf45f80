// Stand-in for the old Sina Weibo SDK's WeiboException (com.sina.weibo.sdk.exception), not served here.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }

    public WeiboException(Throwable cause) {
        super(cause);
    }
}
