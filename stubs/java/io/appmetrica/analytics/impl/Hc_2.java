// Stand-in for the maker's AppMetrica SDK (not the real SDK): keeps the last report handed to it.
package io.appmetrica.analytics.impl;

public class Hc_2 {

    public volatile W_2 last;

    public static void a(Hc_2 receiver, W_2 report) {
        receiver.last = report;
    }
}
