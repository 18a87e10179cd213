// Stand-in for the maker's AppMetrica SDK (not the real SDK): the lazy reads of the startup
// metrics providers. Which metric each of c, d and f stands for is not known here; each asks the
// provider for its list.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.MviConfig;
import java.util.List;
import java.util.Map;

public final class Je_2 {
    private Je_2() {
    }

    /** The provider's weights, or null when no provider is set. */
    public static Map<String, Double> b(MviConfig.MetricWeightsProvider provider) {
        return provider == null ? null : provider.getMetricWeights();
    }

    public static List<Object> c(MviConfig.ScorePointListProvider provider) {
        return provider.getScorePointList();
    }

    public static List<Object> d(MviConfig.ScorePointListProvider provider) {
        return provider.getScorePointList();
    }

    public static List<Object> f(MviConfig.ScorePointListProvider provider) {
        return provider.getScorePointList();
    }
}
