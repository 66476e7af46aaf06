/*
 * Resume state for ApiService.getBatchProgress; on resume it calls getBatchProgress with a null
 * argument and itself, then boxes any finished value through ResultBox.box.
 */
package com.talvoza.mymovie.network;

public final class SaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public SaveContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.getBatchProgress(null, this);
        // The marker is returned as is, since only finished values get boxed.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
