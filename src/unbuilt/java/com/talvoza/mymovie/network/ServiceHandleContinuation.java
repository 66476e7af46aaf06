package com.talvoza.mymovie.network;

public final class ServiceHandleContinuation extends j2.c_2 {
    public Object data;
    public Object key;
    public Object result;
    public final ApiModule service;
    public int label;

    public ServiceHandleContinuation(ApiModule service, j2.c_2 continuation) {
        this.service = service;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        // No suspension check here: fallbackToEntry's return, marker or value, goes back to the
        // resumer unwrapped.
        return service.fallbackToEntry(null, this);
    }
}
