/*
 * Holds the resume state for KtorClient.exchangeKey and, when resumed, stores the incoming result
 * and calls exchangeKey again with itself as the continuation.
 */
package com.talvoza.mymovie.network;

public final class ClientContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final KtorClient client;
    public Object result;
    public int label;

    public ClientContinuation(KtorClient client, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The OR sets the sign bit but keeps the saved step in the low bits, so a label of 1
        // becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return client.exchangeKey(this);
    }
}
