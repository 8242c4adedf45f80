/*
 * Hook that chooses result codes to handle and reports whether it consumed the response.
 */
package com.lorvelia.supreme.sdk.net.interceptor;

import com.lorvelia.supreme.sdk.net.AbstractReqParams;

public interface ResultInterceptor {
    boolean interceptCode(int code);
    boolean onIntercept(AbstractReqParams reqParams, int code, String result);
}
