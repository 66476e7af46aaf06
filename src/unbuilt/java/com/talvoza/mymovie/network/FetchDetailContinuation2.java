/*
 * Resume state for ApiService.submitRating; on resume it calls submitRating with 0, 0.0, null and
 * itself, then boxes a finished value with ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class FetchDetailContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public FetchDetailContinuation2(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.submitRating(0, 0.0d, null, this);
        // When the call suspends again, the marker is passed straight up without boxing.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
