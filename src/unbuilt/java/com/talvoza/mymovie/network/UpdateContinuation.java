/*
 * Resume state for ApiService.refreshSession; on resume it calls refreshSession with itself, then
 * returns the suspension marker unchanged or the finished value after ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class UpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public UpdateContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.refreshSession(this);
        // The marker goes back as is so the caller keeps waiting.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
