/*
 * Resume state for ApiService.saveSettings; resuming calls saveSettings with a null argument and
 * itself, then returns the suspension marker unchanged or boxes the finished value via
 * ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class DeleteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public DeleteContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.saveSettings(null, this);
        // The marker is passed straight up, since boxing it would hide the suspension.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
