/*
 * Resume state for ApiService.getUserGroups; resuming calls getUserGroups with itself, then
 * returns the suspension marker unchanged or the finished value passed through ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class FetchAllContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public FetchAllContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.getUserGroups(this);
        // The marker is returned as is, so a still-suspended call is not mistaken for a result.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
