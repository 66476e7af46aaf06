/*
 * Resume state for ApiService.updateVideoStats; resuming calls updateVideoStats with four zeroes
 * and itself, then returns the suspension marker or the value given to ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class QueryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public QueryContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.updateVideoStats(0, 0, 0, 0, this);
        // When the call suspends again, the marker passes straight up so it is not mistaken for a
        // result.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
