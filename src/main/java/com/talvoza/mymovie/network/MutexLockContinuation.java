/*
 * Resumes KtorClient.resetSession after a suspension. It stores the resumed value in result, flags
 * label, and calls resetSession again with this same object, returning whatever it yields
 * unchanged.
 */
package com.talvoza.mymovie.network;

import kotlinx.coroutines.sync.Mutex;

public final class MutexLockContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Mutex L$0;
    public int label;
    public Object result;
    public final KtorClient this$0;

    public MutexLockContinuation(KtorClient ktorClient, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = ktorClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in the sign bit keeps the low state bits intact, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resetSession(this);
    }
}
