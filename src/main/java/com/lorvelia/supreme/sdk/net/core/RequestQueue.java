/*
 * Keeps three stores: a FIFO queue of pending request params, a queue of failed params, and the
 * callbacks waiting on each request id. receiveNewRequest enqueues and registers, popRequest
 * drains in arrival order, storageFailRequest parks failures until popFailList requeues them.
 * clearAllRequest cancels through RequestManager before emptying all three stores.
 */
package com.lorvelia.supreme.sdk.net.core;

import com.lorvelia.supreme.sdk.net.AbstractReqParams;
import com.lorvelia.supreme.sdk.net.callback.BaseCallback;
import com.lorvelia.supreme.sdk.net.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

/**
 * Thread not safe
 */
class RequestQueue {
    private Queue<AbstractReqParams> sRequestQueue = new ArrayDeque<>();
    private Queue<AbstractReqParams> sFailQueue = new ArrayDeque<>();
    private Map<UUID,BaseCallback> sWaitCallback = new HashMap<>();

    private RequestQueue(){}

    public static RequestQueue newInstance(){
        return new RequestQueue();
    }

    /**
     * Returns false without changes when equal params are already queued. Otherwise it queues
     * them, sets the back type from the callback by reflection only if none is set yet, and maps
     * the callback by request id only when it is non-null.
     */
    public boolean receiveNewRequest(AbstractReqParams params, BaseCallback callback) {
        if(sRequestQueue.contains(params)){
            return false;
        }
        sRequestQueue.add(params);
        if (params.getBackType() == null) {
            Type type = Utils.getTypeByReflection(callback);
            params.setBackType(type);
        }
        if(callback != null){
            sWaitCallback.put(params.getRequestId(), callback);
        }
        return true;
    }

    public boolean storageFailRequest(AbstractReqParams params){
        return sFailQueue.add(params);
    }

    public void clearRequest(UUID requestId){
        sWaitCallback.remove(requestId);
    }

    public void clearAllRequest(){
        // Only requests that registered a callback are cancelled here; queued params without one
        // are just dropped by the clears below.
        for (Map.Entry<UUID, BaseCallback> entry : sWaitCallback.entrySet()) {
            RequestManager.get().cancelRequest(entry.getKey());
        }
        sRequestQueue.clear();
        sWaitCallback.clear();
        sFailQueue.clear();
    }

    public void clearFailRequest(){
        sFailQueue.clear();
    }

    public BaseCallback getWaitCallback(UUID id){
        return sWaitCallback.get(id);
    }

    public AbstractReqParams popRequest() {
        return sRequestQueue.poll();
    }

    public int getRequestSize() {
        return sRequestQueue.size();
    }

    /**
     * Failed params go to the tail, after requests already pending.
     */
    public void popFailList(){
        sRequestQueue.addAll(sFailQueue);
        sFailQueue.clear();
    }
}
