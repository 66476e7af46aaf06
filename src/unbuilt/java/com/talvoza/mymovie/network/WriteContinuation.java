/*
 * Resume state for ApiService.getHomeByChannel: invokeSuspend stores the delivered value in
 * result, sets label's sign bit and re-enters getHomeByChannel with this object as its
 * continuation.
 */
package com.talvoza.mymovie.network;

public final class WriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public WriteContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Or-ing in Integer.MIN_VALUE touches only the top bit, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        o = repository.getHomeByChannel(0, null, this);
        // COROUTINE_SUSPENDED from getHomeByChannel is passed back untouched; any completed value
        // is wrapped in c2.i first.
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
