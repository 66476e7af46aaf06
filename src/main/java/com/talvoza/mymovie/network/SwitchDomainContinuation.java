/*
 * Resume state for ApiModule.switchDomain holding one saved object; resuming records the result,
 * sets the sign bit of label and calls switchDomain with two null arguments and itself.
 */
package com.talvoza.mymovie.network;

public final class SwitchDomainContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object data;
    public Object result;
    public final ApiModule service;
    public int label;

    public SwitchDomainContinuation(ApiModule service, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return service.switchDomain(null, null, this);
    }
}
