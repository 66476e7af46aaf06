package com.talvoza.mymovie.network;

import kotlinx.coroutines.sync.Mutex;

public final class ClientLockedContinuation extends j2.c_2 {
    public final KtorClient client;
    public Mutex mutex;
    public Object result;
    public int label;

    public ClientLockedContinuation(KtorClient client, j2.c_2 continuation) {
        this.client = client;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        // ensureSession's return, whether COROUTINE_SUSPENDED or a finished value, reaches the
        // resumer without any c2.i wrapping.
        return client.ensureSession(this);
    }
}
