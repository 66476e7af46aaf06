/*
 * Resume state for ApiService.logout; on resume it calls logout with itself and returns either the
 * suspension marker unchanged or the value given to ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class StreamContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public StreamContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.logout(this);
        // Boxing the marker would make a pending call look finished, so it passes straight
        // through.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
