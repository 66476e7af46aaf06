/*
 * Holds the resume state for KtorClient.ensureSession, including a Mutex reference kept across the
 * suspension, and calls ensureSession again with itself once resumed.
 */
package com.talvoza.mymovie.network;

import kotlinx.coroutines.sync.Mutex;

public final class ClientLockedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final KtorClient client;
    /**
     * Kept in a field because locals do not survive a suspension; the resumed call can only reach
     * the Mutex through here.
     */
    public Mutex mutex;
    public Object result;
    public int label;

    public ClientLockedContinuation(KtorClient client, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Marks the label with its sign bit while keeping the saved step.
        this.label |= Integer.MIN_VALUE;
        return client.ensureSession(this);
    }
}
