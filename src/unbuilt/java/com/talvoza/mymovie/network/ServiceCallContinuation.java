package com.talvoza.mymovie.network;

public final class ServiceCallContinuation extends j2.c_2 {
    public Object result;
    public final ApiModule service;
    public int label;

    public ServiceCallContinuation(ApiModule service, j2.c_2 continuation) {
        this.service = service;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the sign bit is added, so label 1 turns into 0x80000001 and the low bits stay
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        o = service.fetchEntryConfig(this);
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
