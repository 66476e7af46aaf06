/*
 * Resume state for ApiService.submitVote; resuming re-enters submitVote with zero arguments, then
 * either passes the suspension marker straight up or hands the finished value to ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class CacheContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public CacheContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.submitVote(0, 0, this);
        // The marker goes back unchanged so the caller still sees a suspension rather than a boxed
        // value.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
