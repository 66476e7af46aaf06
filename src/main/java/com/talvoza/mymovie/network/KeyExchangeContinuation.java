/*
 * Resume state for ApiModule.exchangeKeyAfterSwitch; resuming stores the incoming result, sets the
 * sign bit of label and calls exchangeKeyAfterSwitch again with this object.
 */
package com.talvoza.mymovie.network;

public final class KeyExchangeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final ApiModule service;
    public int label;

    public KeyExchangeContinuation(ApiModule service, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return service.exchangeKeyAfterSwitch(this);
    }
}
