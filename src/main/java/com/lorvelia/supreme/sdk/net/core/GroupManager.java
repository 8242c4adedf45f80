/*
 * Queues requests with their callbacks, runs them on RxJava io threads one after another or
 * concurrently, and delivers results on the Android main thread. Callers chain add, optionally
 * asGroup, retryTime and cacheOnly, then queue; because add resets the mode to parallel, asGroup
 * must come after the last add. queue starts a drain only when none is running. A drain pops
 * requests until the queue is empty or the interrupt flag is set, and finishDrain restarts it if
 * requests arrived meanwhile. Each request goes through doRequest on a worker, then
 * doHandleResponse on the main thread.
 */
package com.lorvelia.supreme.sdk.net.core;

import android.text.TextUtils;
import android.util.Log;

import com.lorvelia.supreme.sdk.net.AbstractReqParams;
import com.lorvelia.supreme.sdk.net.Response;
import com.lorvelia.supreme.sdk.net.callback.BaseCallback;
import com.lorvelia.supreme.sdk.net.callback.ReqCallback;
import com.lorvelia.supreme.sdk.net.callback.ReqListCallback;
import com.lorvelia.supreme.sdk.net.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求队列管理器
 */
public class GroupManager {
    private RequestQueue mRequestQueue;
    private static final String TAG = "GroupManager";
    /**
     * Read by queue to choose the drain; every add sets it back to PARALLEL.
     */
    private Method mMethod = Method.PARALLEL;
    private int mRetryTime = 0;

    /**
     * True while a pop loop is draining the queue; queue checks it so only one loop pops at a
     * time.
     */
    private boolean RUNNING_REQUEST = false;
    /**
     * Set by dismissAllRequest to stop the pop loop at its next check; cleared again by add.
     */
    private boolean INTERRUPT_REQUEST = false;
    //不再接受请求
    private boolean USELESS = false;

    private boolean cacheOnly = false;

    private ContextManager contextManager;

    public enum Method {
        SERIAL,
        PARALLEL
    }

    /**
     * A null contextManager, as singleGroup passes, means responses release nothing.
     */
    public GroupManager(ContextManager contextManager) {
        this.contextManager = contextManager;
        mRequestQueue = RequestQueue.newInstance();
    }


    public GroupManager setUseless(boolean value) {
        USELESS = value;
        return this;
    }

    public GroupManager cacheOnly(boolean cacheOnly) {
        this.cacheOnly = cacheOnly;
        return this;
    }


    /**
     * Clears an earlier interrupt so a dismissed group accepts work again, and switches back to
     * parallel mode.
     */
    public GroupManager add(AbstractReqParams param, ReqCallback callback) {
        INTERRUPT_REQUEST = false;
        mMethod = Method.PARALLEL;
        mRequestQueue.receiveNewRequest(param, callback);
        return this;
    }

    public GroupManager add(AbstractReqParams param, ReqListCallback callback) {
        INTERRUPT_REQUEST = false;
        mMethod = Method.PARALLEL;
        mRequestQueue.receiveNewRequest(param, callback);
        return this;
    }

    /**
     * Affects only the next queue call; any later add switches back to PARALLEL.
     */
    public GroupManager asGroup() {
        mMethod = Method.SERIAL;
        return this;
    }

    /**
     * Number of extra attempts after a failure: 2 gives up to three tries per request.
     */
    public GroupManager retryTime(int retryTime) {
        this.mRetryTime = retryTime;
        return this;
    }

    /**
     * Runs on the calling thread with no main-thread delivery, yet doRequest may still call
     * onPrepare for a callback registered under the same id and stores a failure like a queued
     * request.
     */
    public <T> Response<T> execute(AbstractReqParams param) {
        Response<T> response = doRequest(param);
        return response;
    }


    /**
     * synchronized together with finishDrain, so reading and setting the running flag happen as
     * one step.
     */
    public synchronized void queue() {
        if (USELESS) {
            return;
        }
        if (!RUNNING_REQUEST) {
            RUNNING_REQUEST = true;
            if (mMethod == Method.SERIAL) {
                queueSerial();
            } else if (mMethod == Method.PARALLEL) {
                queueParallel();
            }
        }
    }

    /**
     * The whole chain subscribes on one io thread, and map calls doRequest inside onNext before
     * the next pop, so requests run strictly in order and finishDrain runs after the last
     * doRequest returns.
     */
    public void queueSerial() {
        if (USELESS) {
            RUNNING_REQUEST = false;
            return;
        }

        // With nothing to send, the flag set by queue must be cleared, or no later queue call
        // could start a drain.
        if (mRequestQueue.getRequestSize() <= 0) {
            RUNNING_REQUEST = false;
            return;
        }
        Observable
                .create(new ObservableOnSubscribe<AbstractReqParams>() {
                    @Override
                    public void subscribe(ObservableEmitter<AbstractReqParams> emitter) {
                        // Pops until the queue returns null or an interrupt is flagged.
                        AbstractReqParams param = mRequestQueue.popRequest();
                        while (param != null && INTERRUPT_REQUEST == false) {
                            emitter.onNext(param);
                            param = mRequestQueue.popRequest();
                        }
                        // Restarts draining if requests were added while this loop ran.
                        finishDrain();
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Function<AbstractReqParams, Response>() {
                    @Override
                    public Response apply(AbstractReqParams param) {
                        return doRequest(param);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        handlerResponseInternal(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }


    /**
     * Example: a request added after the loop's last pop returned null finds RUNNING_REQUEST true,
     * so its queue call returns; this check then sees size 1 and starts a new drain.
     */
    private synchronized void finishDrain() {
        RUNNING_REQUEST = false;
        if (!INTERRUPT_REQUEST && mRequestQueue.getRequestSize() > 0) {
            queue();
        }
    }

    /**
     * Runs on the main thread. The group's first response unregisters it from its ContextManager
     * and drops the reference, so later responses skip this step.
     */
    private void handlerResponseInternal(Response response) {
        //生命周期结束，释放管理
        if (contextManager != null) {
            contextManager.release(this);
            contextManager = null;
        }
        // Intercepted responses get no callback at all, not even onEnd.
        if (!response.isIntercept())
            doHandleResponse(response);
    }

    /**
     * The source has no subscribeOn, so the pop loop runs on the thread that called queue, while
     * flatMap subscribes each request on its own io thread. Requests therefore run concurrently,
     * responses arrive in completion order, and finishDrain runs once all are popped, before they
     * finish.
     */
    public void queueParallel() {

        if (USELESS) {
            RUNNING_REQUEST = false;
            return;
        }

        if (mRequestQueue.getRequestSize() <= 0) {
            RUNNING_REQUEST = false;
            return;
        }

        Observable
                .create(new ObservableOnSubscribe<AbstractReqParams>() {
                    @Override
                    public void subscribe(ObservableEmitter<AbstractReqParams> emitter) {
                        AbstractReqParams param = mRequestQueue.popRequest();
                        while (param != null && INTERRUPT_REQUEST == false) {
                            emitter.onNext(param);
                            param = mRequestQueue.popRequest();
                        }
                        finishDrain();
                    }
                })
                .flatMap(new Function<AbstractReqParams, ObservableSource<Response>>() {
                    @Override
                    public ObservableSource<Response> apply(final AbstractReqParams param) throws Exception {
                        return Observable.just(param)
                                .subscribeOn(Schedulers.io())
                                .map(new Function<AbstractReqParams, Response>() {
                                    @Override
                                    public Response apply(AbstractReqParams param) throws Exception {
                                        return doRequest(param);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        handlerResponseInternal(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    /**
     * Runs on an io thread. A failed, non-intercepted request is stored for resumeFailQueue unless
     * the code is -2.
     */
    private Response doRequest(AbstractReqParams reqParams) {
        // retryTime returns an instance holding this group's count; cacheOnly is applied to the
        // shared HTTP client.
        Response response = RequestManager
                .get()
                .retryTime(mRetryTime)
                .cacheOnly(cacheOnly)
                .doRequest(reqParams);
        response.setReqParams(reqParams);
        if (!response.isIntercept()) {
            // onPrepare runs here, still on the worker thread, before the main-thread onSuccess.
            if (response.isSuccess()) {
                //准备
                doHandlePrepare(response);
            } else if (response.getCode() != -2) {
                //记录失败的request
                mRequestQueue.storageFailRequest(reqParams);
            }
        }
        return response;
    }

    private void doHandlePrepare(Response response) {
        // Looks up the callback by request id; nothing runs when none is found.
        BaseCallback callback = mRequestQueue.getWaitCallback(response.getRequestId());
        if (null != callback && response.isSuccess()) {
            try {
                if (callback instanceof ReqCallback) {
                    ReqCallback call = (ReqCallback) callback;
                    call.onPrepare(response.getBody());
                } else if (callback instanceof ReqListCallback) {
                    ReqListCallback call = (ReqListCallback) callback;
                    call.onPrepare(response.getBody(), response.getTotal());
                }
            } catch (Exception e) {
                String msg = e.getMessage();
                // onPrepare threw on the worker; onError is posted to the main thread, and the
                // response still goes on to doHandleResponse and onSuccess.
                Observable.just(TextUtils.isEmpty(msg) ? "Exception" : msg).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                callback.onError(new com.lorvelia.supreme.sdk.net.Error(s));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
            }
        }
    }


    private void doHandleResponse(Response response) {
        BaseCallback callback = mRequestQueue.getWaitCallback(response.getRequestId());
        if (null != callback) {
            try {
                LogUtil.e(TAG, "doCallback ----> " + response.getRequestId().toString());
                if (response.isSuccess()) {
                    boolean isCallback = true;
                    // Example: a success with a null body, where onSuccessNull returns true, skips
                    // onSuccess but still clears the request and calls onEnd.
                    if (response.getBody() == null) {
                        isCallback = !callback.onSuccessNull();
                    }
                    if (isCallback) {
                        if (callback instanceof ReqCallback) {
                            ReqCallback call = (ReqCallback) callback;
                            call.onSuccess(response.getBody());
                        } else if (callback instanceof ReqListCallback) {
                            ReqListCallback call = (ReqListCallback) callback;
                            call.onSuccess(response.getBody(), response.getTotal());
                        }
                    }
                    // Only successes are cleared here; a failed request's callback stays
                    // registered.
                    mRequestQueue.clearRequest(response.getRequestId());
                } else {
                    // -2 表示请求被主动取消
                    if (response.getCode() != -2) {
                        callback.onError(new com.lorvelia.supreme.sdk.net.Error(response.getCode(), response.getMsg()));
                    }
                }
                // onEnd follows success and failure alike, including a cancel, unless a callback
                // threw before this point.
                callback.onEnd();
            } catch (Exception e) {
                String msg = e.getMessage();
                msg = TextUtils.isEmpty(msg) ? "Exception" : msg;
                // A callback exception becomes onError, posted to run later on the main thread,
                // and onEnd is skipped in that case.
                Observable.just(msg).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                callback.onError(new com.lorvelia.supreme.sdk.net.Error(s));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e("", "http 270,error=" + throwable);
                            }
                        });

            }
        }
    }


    /**
     * A running pop loop stops at its next check; add clears the flag again.
     */
    public void dismissAllRequest() {
        INTERRUPT_REQUEST = true;
        mRequestQueue.clearAllRequest();
    }

    /**
     * Calls popFailList on the queue, then queue(), which starts a drain only if none is running
     * and the group is not marked useless.
     */
    public void resumeFailQueue() {
        mRequestQueue.popFailList();
        queue();
    }
}
