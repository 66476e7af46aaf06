/*
 * Holds four values and forwards them unchanged to the static handler that belongs to whichever
 * interface method is called. This lets one object act as a listener callback, a remote-session
 * task, a legacy-session task, an async future step or a resolver. Each entry point casts the four
 * fields to different types. The caller must therefore build the instance with values that fit the
 * interface it will be used through.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.media3.common.util.Consumer;
import androidx.media3.session.legacy.MediaControllerCompat;
import androidx.media3.session.legacy.MediaSessionCompat;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import futures.Request;
import futures.Resolver;

import java.util.List;

public final class BrowserSubscribeTask implements Consumer, MediaControllerImplBase.RemoteSessionTask, MediaSessionLegacyStub.SessionTask, AsyncFunction, Resolver {
    /**
     * First carried value. Depending on the entry point it is cast to a subscribe callback, a
     * controller info, a Handler, a controller implementation or a legacy stub.
     */
    public final Object target;
    public final Object data;
    public final Object value;
    public final Object extra;

    /**
     * Typed constructor for the library-session path. It stores the controller info in target, the
     * session in data, the id in value and the params in extra, which is the layout apply reads
     * back.
     */
    public BrowserSubscribeTask(MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String id, MediaLibraryService.LibraryParams libraryParams) {
        this.target = controllerInfo;
        this.data = mediaLibrarySession;
        this.value = id;
        this.extra = libraryParams;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object listener) {
        MediaBrowserImplLegacy.SubscribeCallback.a((MediaBrowserImplLegacy.SubscribeCallback) this.target, (String) this.value, (List) this.data, (MediaLibraryService.LibraryParams) this.extra, (MediaBrowser.Listener) listener);
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object result) {
        return MediaLibraryService.MediaLibrarySession.Callback.b((MediaSession.ControllerInfo) this.target, (MediaLibraryService.MediaLibrarySession) this.data, (String) this.value, (MediaLibraryService.LibraryParams) this.extra, (LibraryResult) result);
    }

    @Override // futures.Resolver
    public final Object resolve(Request request) {
        return SessionToken.c((Handler) this.target, (SessionTokenSupplier) this.value, (MediaControllerCompat) this.data, (MediaSessionCompat.Token) this.extra, request);
    }

    /**
     * General constructor whose argument order is target, value, data, extra, which differs from
     * the field declaration order. Callers must pass values in this order.
     */
    public BrowserSubscribeTask(Object target, Object value, Object data, Object extra) {
        this.target = target;
        this.value = value;
        this.data = data;
        this.extra = extra;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int seq) {
        MediaControllerImplBase.z0((MediaControllerImplBase) this.target, (MediaController.ProgressListener) this.value, (SessionCommand) this.data, (Bundle) this.extra, iMediaSession, seq);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.n((MediaSessionLegacyStub) this.target, (SessionCommand) this.value, (Bundle) this.data, (ResultReceiver) this.extra, controllerInfo);
    }
}
