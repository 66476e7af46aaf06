/*
 * Resume state for ApiService.addPlay; resuming calls addPlay with 0 and itself, then returns
 * either the suspension marker unchanged or the finished value passed through ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class LoadCountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public LoadCountContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        obj = repository.addPlay(0, this);
        // Boxing the marker would make a pending call look finished, so it is returned as is.
        if (obj == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return ResultBox.box(obj);
    }
}
