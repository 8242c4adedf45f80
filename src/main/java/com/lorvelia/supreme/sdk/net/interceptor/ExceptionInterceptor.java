/*
 * Hook that picks the throwables it handles and may return a replacement.
 */
package com.lorvelia.supreme.sdk.net.interceptor;

import com.lorvelia.supreme.sdk.net.AbstractReqParams;

public interface ExceptionInterceptor {
    boolean interceptThrowable(Throwable throwable);

    Throwable onIntercept(AbstractReqParams reqParams, Throwable e);
}
