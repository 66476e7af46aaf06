/*
 * Turns a CommandButton into another value through one of three static functions bound to a stored
 * controller callback. This lets a single Mapper be applied, for example, across a list of
 * buttons.
 */
package androidx.media3.session;

import callbacks.Mapper;

public final class CommandButtonMapper implements Mapper {
    // Selects which of the merged mappings this instance performs.
    public final int kind;
    public final MediaSessionStub.Controller2Cb controller2Cb;

    /**
     * The callback comes first and the kind second, unlike the other kind-switched constructors in
     * this package.
     */
    public CommandButtonMapper(MediaSessionStub.Controller2Cb controller2Cb, int kind) {
        this.kind = kind;
        this.controller2Cb = controller2Cb;
    }

    @Override // callbacks.Mapper
    public final Object apply(Object commandButton) {
        // Kinds 0 and 1 are explicit, and every other value uses the default function.
        switch (this.kind) {
            case 0:
                return MediaSessionStub.Controller2Cb.b(this.controller2Cb, (CommandButton) commandButton);
            case 1:
                return MediaSessionStub.Controller2Cb.c(this.controller2Cb, (CommandButton) commandButton);
            default:
                return MediaSessionStub.Controller2Cb.a(this.controller2Cb, (CommandButton) commandButton);
        }
    }
}
