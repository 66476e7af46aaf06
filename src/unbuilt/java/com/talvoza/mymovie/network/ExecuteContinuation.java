package com.talvoza.mymovie.network;

public final class ExecuteContinuation extends j2.c_2 {
    public Object key;
    public Object result;
    public q2.b_2 request;
    public final ApiService repository;
    public int label;
    public boolean forceRefresh;

    public ExecuteContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        // The static helper takes the repository explicitly. COROUTINE_SUSPENDED from it passes
        // straight out, and any other value is wrapped in c2.i.
        o = ApiService.retryWithDomainFallback(repository, false, null, this);
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
