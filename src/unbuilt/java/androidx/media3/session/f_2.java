/*
 * Mapper that converts a Bundle, CommandButton or MediaItem by calling a static ConnectionState or
 * LibraryResult method with a fixed integer code and the input. Kinds 0 to 2 and 7 expect a
 * Bundle, 3 to 6 expect a CommandButton, and 8 or any other kind expects a MediaItem.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;

import functions.Mapper;

// Maps an input with the code b using the conversion selected by a.
public final class f_2 implements Mapper {
  public final int a;
  public final int b;

  /**
   * Parameter order is swapped relative to the fields: new f_2(5, 3) stores code 5 in b and kind 3
   * in a, so apply(button) returns ConnectionState.c(5, button).
   */
  public f_2(int code, int kind) {
    this.a = kind;
    this.b = code;
  }

  @Override
  public final Object apply(Object input) {
    Object result;
    int code = this.b;
    switch (a) {
      case 0:
        result = ConnectionState.d(code, (Bundle) input);
        break;
      case 1:
        result = ConnectionState.f(code, (Bundle) input);
        break;
      case 2:
        result = ConnectionState.a(code, (Bundle) input);
        break;
      case 3:
        result = ConnectionState.c(code, (CommandButton) input);
        break;
      case 4:
        result = ConnectionState.g(code, (CommandButton) input);
        break;
      case 5:
        result = ConnectionState.b(code, (CommandButton) input);
        break;
      case 6:
        result = ConnectionState.e(code, (CommandButton) input);
        break;
      case 7:
        result = LibraryResult.a(code, (Bundle) input);
        break;
      default:
        result = LibraryResult.b(code, (MediaItem) input);
        break;
    }
    return result;
  }
}
