/*
 * Resume state for ApiService.addHit; on resume it calls addHit with 0 and itself, then returns
 * either the suspension marker or the value given to ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class CountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public CountContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.addHit(0, this);
        // Returning the marker as is keeps the caller parked until this call resumes again.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
