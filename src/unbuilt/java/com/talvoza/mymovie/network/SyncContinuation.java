/*
 * Resume state for ApiService.updatePlaylist; resuming calls updatePlaylist with 0, three nulls
 * and itself, then boxes any finished value with ResultBox.box before returning.
 */
package com.talvoza.mymovie.network;

public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public SyncContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.updatePlaylist(0, null, null, null, this);
        // When the call suspends again, the marker is returned without boxing.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
