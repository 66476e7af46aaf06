/*
 * Defers building a session token until get is called, keeping the Context, name, legacy token and
 * legacy controller needed for it. Each call to get runs the static token builder again with the
 * same four values; nothing is cached here.
 */
package androidx.media3.session;

import android.content.Context;

import androidx.media3.session.legacy.MediaControllerCompat;
import androidx.media3.session.legacy.MediaSessionCompat;

import callbacks.ValueSupplier;

public final class SessionTokenSupplier implements ValueSupplier {
    public final Context context;
    public final String name;
    public final MediaSessionCompat.Token token;
    public final MediaControllerCompat mediaControllerCompat;

    public SessionTokenSupplier(Context context, String name, MediaSessionCompat.Token token, MediaControllerCompat mediaControllerCompat) {
        this.context = context;
        this.name = name;
        this.token = token;
        this.mediaControllerCompat = mediaControllerCompat;
    }

    @Override // callbacks.ValueSupplier
    public final Object get() {
        return SessionToken.b(this.context, this.name, this.token, this.mediaControllerCompat);
    }
}
