/*
 * Saves the working values of KtorClient.requestWithRetry across a suspension, including a request
 * type, content type, request function, several int counters, an Exception and an HttpResponse,
 * and resumes that method when the awaited work completes.
 */
package com.talvoza.mymovie.network;

import io.ktor.client.statement.HttpResponse;
import io.ktor.http.ContentType;

public final class ExecuteRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final KtorClient client;
    public Class type;
    public ContentType contentType;
    public FrameDecryptor apiRequest;
    public kotlin.jvm.functions.Function1 request;
    public Object result;
    public int label;
    public int limit;
    public boolean done;
    public int index;
    public int attempt;
    public Exception error;
    public HttpResponse response;

    public ExecuteRequestContinuation(KtorClient client, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Every argument here is null, 0 or false, so whatever the resumed call needs has to come
        // from the fields of this object, not from the parameters.
        return client.requestWithRetry(null, null, 0, false, this);
    }
}
