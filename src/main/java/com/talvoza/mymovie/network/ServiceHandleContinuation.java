/*
 * Resume state for ApiModule.fallbackToEntry with two saved objects; resuming stores the result,
 * sets the high bit of label and re-enters fallbackToEntry with a null argument.
 */
package com.talvoza.mymovie.network;

public final class ServiceHandleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object data;
    public Object key;
    public Object result;
    public final ApiModule service;
    public int label;

    public ServiceHandleContinuation(ApiModule service, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return service.fallbackToEntry(null, this);
    }
}
