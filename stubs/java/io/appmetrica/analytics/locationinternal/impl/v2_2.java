// Stand-in for the maker's AppMetrica location module (not the real library): counts the runs it
// gets.
package io.appmetrica.analytics.locationinternal.impl;

public class v2_2 {

    public volatile int runs;

    public static void a(v2_2 receiver) {
        receiver.runs++;
    }
}
