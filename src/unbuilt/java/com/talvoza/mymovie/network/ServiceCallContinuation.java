/*
 * Resume state for ApiModule.fetchEntryConfig; resuming calls fetchEntryConfig with itself, then
 * returns the suspension marker unchanged or the finished value passed through ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class ServiceCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ApiModule service;
    public int label;

    public ServiceCallContinuation(ApiModule service, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = service.fetchEntryConfig(this);
        // Only finished values are boxed; the marker has to reach the caller untouched.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
