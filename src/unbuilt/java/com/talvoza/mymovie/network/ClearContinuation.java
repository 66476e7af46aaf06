/*
 * Resume state for ApiService.login; resuming calls login with two nulls and itself, returning the
 * suspension marker unchanged or the finished value passed through ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class ClearContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public ClearContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.login(null, null, this);
        // Only a finished value is boxed; the marker must stay recognisable to the caller.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
