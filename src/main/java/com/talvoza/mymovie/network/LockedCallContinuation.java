/*
 * Resume state for ApiModule.refreshDomain, keeping a Mutex, a data object and a key string alive
 * across a suspension; resuming calls refreshDomain again with this object.
 */
package com.talvoza.mymovie.network;

import kotlinx.coroutines.sync.Mutex;

public final class LockedCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object data;
    public Mutex mutex;
    public Object result;
    public final ApiModule service;
    public int label;
    public String key;

    public LockedCallContinuation(ApiModule service, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null, so the resumed call depends on the values saved in the
        // fields here.
        return service.refreshDomain(null, this);
    }
}
