/*
 * Class loading touches Seq then runs native _init; the empty touch() only forces that loading.
 */
package quabedor;

import go.Seq;

public abstract class Quabedor {
    private Quabedor() {} // uninstantiable

    public static void touch() {}

    public static native Crypto new_();

    private static native void _init();

    static  {
        go.Seq.touch();
        _init();
    }
}
