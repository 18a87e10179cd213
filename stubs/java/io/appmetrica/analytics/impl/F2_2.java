// Stand-in for the maker's AppMetrica SDK (not the real SDK): the default error filter (shrunk
// name F2_2); every error is reported.
package io.appmetrica.analytics.impl;

public final class F2_2 {
    public static boolean a(Throwable e) {
        return e != null;
    }
}
