/*
 * Resume state for ApiService.getWatchHistory; on resume it calls getWatchHistory with two zeroes
 * and itself, then boxes a finished value through ResultBox.box before returning.
 */
package com.talvoza.mymovie.network;

public final class LoadAllContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public LoadAllContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.getWatchHistory(0, 0, this);
        // A suspended call returns the marker unchanged so the caller keeps waiting.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
