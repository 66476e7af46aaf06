/*
 * Resume state for ApiService.getMovieDetail; on resume it calls getMovieDetail with 0 and itself,
 * returning the suspension marker unchanged or the finished value after ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class OpenContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public OpenContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.getMovieDetail(0, this);
        // Only a finished value is boxed; the marker is returned as is.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
