/*
 * Resume state for ApiService.getWatchRecords: invokeSuspend stores the delivered value, marks
 * label and calls getWatchRecords again with this object, returning either the suspension marker
 * or a wrapped result.
 */
package com.talvoza.mymovie.network;

public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ApiService repository;
    public Object result;
    public int label;

    public RefreshContinuation(ApiService repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // The resumed value is kept only in this field before getWatchRecords is re-entered.
        this.result = o;
        // Sets the top bit without clearing the others: label 3 becomes 0x80000003 before
        // getWatchRecords is re-entered.
        this.label |= Integer.MIN_VALUE;
        o = repository.getWatchRecords(0, 0, this);
        if (o == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return o;
        }
        return ResultBox.box(o);
    }
}
