/*
 * Holds the global result and exception interceptors that response and error handling consult.
 * Both lists are static, so every caller of get() shares them, and each dispatch method hands work
 * to the first matching interceptor in the order they were added.
 */
package com.lorvelia.supreme.sdk.net.interceptor;

import com.lorvelia.supreme.sdk.net.AbstractReqParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InterceptorManager {

    /**
     * Static lists, so registrations persist for the life of the class loader and are shared by
     * every caller.
     */
    private static List<ResultInterceptor> sResultInterceptors = new ArrayList <>();
    private static List<ExceptionInterceptor> sExceptionInterceptors = new ArrayList<>();

    public static InterceptorManager get(){
        return Holder.instance;
    }

    private static class Holder{
        private static InterceptorManager instance = new InterceptorManager();
    }

    private InterceptorManager(){}

    public void addResultInterceptor(ResultInterceptor... resultInterceptor){
        if(resultInterceptor != null && resultInterceptor.length > 0){
            sResultInterceptors.addAll(Arrays.asList(resultInterceptor));
        }
    }

    public void addExceptionInterceptor(ExceptionInterceptor... exceptionInterceptors){
        if(exceptionInterceptors != null && exceptionInterceptors.length > 0){
            sExceptionInterceptors.addAll(Arrays.asList(exceptionInterceptors));
        }
    }

    /**
     * Only result interceptors are removed; exception interceptors stay registered.
     */
    public void clearInterceptor(){
        sResultInterceptors.clear();
    }

    /**
     * The first interceptor whose interceptCode accepts the code is the only one run, even if its
     * onIntercept returns false. An Exception from it yields false; an Error is not caught.
     */
    public
    boolean interceptResult(AbstractReqParams reqParams, int code, final String result){
        ResultInterceptor resultInterceptor = null;
        for (final ResultInterceptor interceptor : sResultInterceptors) {
            if (interceptor.interceptCode(code)) {
                resultInterceptor = interceptor;
                break;
            }
        }
        if (resultInterceptor != null) {
            try {
                return resultInterceptor.onIntercept(reqParams, code, result);
            } catch (Exception e) {
                // a failing interceptor counts as not intercepted
            }
        }
        return false;
    }

    /**
     * First match only, as with results. Null means no replacement: nothing matched, the
     * interceptor returned null, or it threw an Exception.
     */
    public Throwable interceptException(AbstractReqParams reqParams, Throwable e) {
        ExceptionInterceptor exceptionInterceptor = null;
        for (final ExceptionInterceptor interceptor : sExceptionInterceptors) {
            if(interceptor.interceptThrowable(e)){
                exceptionInterceptor = interceptor;
                break;
            }
        }
        if (exceptionInterceptor != null) {
            try {
                return exceptionInterceptor.onIntercept(reqParams, e);
            } catch (Exception ex) {
                // a failing interceptor yields no replacement throwable
            }
        }
        return null;
    }

}
