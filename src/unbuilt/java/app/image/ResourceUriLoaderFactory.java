/*
 * Pairs a Resources object with a kind. J picks an inner loader by kind: 1 asks the given factory
 * for a Uri-to-AssetFileDescriptor loader, 2 asks for a Uri-to-InputStream loader, and any other
 * kind uses z_2.b; each result is wrapped in b_2 together with the Resources. transcode returns
 * null for null input and otherwise wraps the resource with the Resources in B0.e_2.
 */
package app.image;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

import s0.h;

import u0.y_2;

import y0.b_2;
import y0.q_2;
import y0.r_2;
import y0.w_2;
import y0.z_2;

public final class ResourceUriLoaderFactory implements ResourceTranscoder, r_2 {
    public final int kind;
    public final Resources resources;

    public ResourceUriLoaderFactory(Resources res, int kind) {
        this.kind = kind;
        this.resources = res;
    }

    @Override
    public q_2 J(w_2 multiFactory) {
        switch (this.kind) {
            case 1:
                q_2 fdLoader = multiFactory.b(Uri.class, AssetFileDescriptor.class);
                return new b_2(this.resources, fdLoader);
            case 2:
                q_2 streamLoader = multiFactory.b(Uri.class, InputStream.class);
                return new b_2(this.resources, streamLoader);
            default:
                return new b_2(this.resources, z_2.b);
        }
    }

    @Override
    public y_2 transcode(y_2 resource, h options) {
        if (resource == null) return null;
        return new B0.e_2(this.resources, resource);
    }
}
