// Stand-in for the maker's AppMetrica SDK (not the real SDK): counts the calls it gets.
package io.appmetrica.analytics.impl;

public class q0_2 {

    public volatile int calls;

    public void o() {
        calls++;
    }
}
