/*
 * Resume state for ApiService.getAbout; on resume it calls getAbout with itself, then returns
 * either the suspension marker unchanged or the finished value passed through ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class ReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public ReadContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.getAbout(this);
        // Boxing is skipped for the marker so the caller still sees a suspension.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
