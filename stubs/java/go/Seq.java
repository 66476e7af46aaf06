// Stand-in for go.Seq, the gomobile runtime class that `gomobile bind` puts into the quabedor AAR
// (it loads libgojni.so and counts the references Java holds on Go objects). The native library
// can't be had here, so this stand-in loads nothing: it keeps the reference table on the Java side
// (refnum -> proxy and a count per refnum). The quabedor natives get their bodies from Robolectric
// shadows (stubs/shadows/java/quabedor).
package go;

import java.util.HashMap;
import java.util.Map;

public final class Seq {
    /** A Java proxy of a Go object, known to Go by its reference number. */
    public interface Proxy {
        int incRefnum();
    }

    private static final Map<Integer, Proxy> proxies = new HashMap<>();
    private static final Map<Integer, Integer> counts = new HashMap<>();

    private Seq() {}

    /** Runs the static set-up; nothing to load in the stand-in. */
    public static void touch() {}

    /** Records the proxy of a Go object; Go reference numbers are negative. */
    public static synchronized void trackGoRef(int refnum, Proxy proxy) {
        if (refnum > 0) {
            throw new RuntimeException("trackGoRef called with Java refnum " + refnum);
        }
        proxies.put(refnum, proxy);
        counts.merge(refnum, 1, Integer::sum);
    }

    /** Counts one more reference handed over for the Go object refnum. */
    public static synchronized void incGoRef(int refnum, Proxy proxy) {
        proxies.putIfAbsent(refnum, proxy);
        counts.merge(refnum, 1, Integer::sum);
    }
}
