// Stand-in for the maker's AppMetrica SDK (not the real SDK): keeps the histogram service config
// that was handed over last.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.PulseConfig;

public final class B1_2 {

    public static volatile PulseConfig config;

    private B1_2() {
    }

    public static void a(PulseConfig pulseConfig) {
        config = pulseConfig;
    }
}
