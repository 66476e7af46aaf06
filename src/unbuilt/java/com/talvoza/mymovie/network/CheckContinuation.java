/*
 * Resume state for ApiService.toggleLike; on resume it calls toggleLike with 0L, false and itself,
 * and wraps any finished value with ResultBox.box before returning it.
 */
package com.talvoza.mymovie.network;

public final class CheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public CheckContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.toggleLike(0L, false, this);
        // A suspended call returns the marker as is, since boxing it would make it look finished.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
