// Stand-in for the native bodies of quabedor.Quabedor (package functions of the Go library behind
// the gomobile binding, libgojni.so, which can't be had). Robolectric routes the natives here; see
// ShadowCrypto for the crypto itself.
package quabedor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(value = Quabedor.class, isInAndroidSdk = false)
public class ShadowQuabedor {
    /** Go's New(): a fresh Crypto object. */
    @Implementation
    protected static Crypto new_() {
        return new Crypto();
    }

    /** Package init: the stand-in has no Go side to register proxies with. */
    @Implementation
    protected static void _init() {}
}
