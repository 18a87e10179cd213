// Stand-in for the maker's AppMetrica SDK (not the real SDK): receiver of a histogram service config.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.PulseConfig;

public interface y1_2 {
    void a(PulseConfig config);
}
