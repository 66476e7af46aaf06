package com.talvoza.mymovie.network;

public final class LoadCountContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public LoadCountContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        obj = repository.addPlay(0, this);
        // A suspended addPlay returns COROUTINE_SUSPENDED, which goes straight back; any finished
        // value is wrapped in c2.i.
        if (obj == i2.a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new c2.i(obj);
    }
}
