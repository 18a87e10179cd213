// Stand-in for the maker's AppMetrica location module (not the real library): keeps the last
// location data handed to it.
package io.appmetrica.analytics.locationinternal.impl;

public class o0_2 {

    public volatile c_2 last;

    public static void a(o0_2 receiver, c_2 data) {
        receiver.last = data;
    }
}
