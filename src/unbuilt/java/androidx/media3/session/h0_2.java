/*
 * Mapper that converts a Bundle by calling a static MediaControllerStub method with the stored
 * stub: kind 0 uses s, and every other kind uses k. An input that is not a Bundle fails with
 * ClassCastException.
 */
package androidx.media3.session;

import android.os.Bundle;

import functions.Mapper;

// Maps a bundle through the MediaControllerStub conversion selected by a.
public final class h0_2 implements Mapper {
  public final int a;
  public final MediaControllerStub b;

  public h0_2(MediaControllerStub stub, int kind) {
    this.a = kind;
    this.b = stub;
  }

  @Override
  public final Object apply(Object input) {
    Object result;
    switch (a) {
      case 0:
        result = MediaControllerStub.s(b, (Bundle) input);
        break;
      default:
        result = MediaControllerStub.k(b, (Bundle) input);
        break;
    }
    return result;
  }
}
