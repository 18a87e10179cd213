// Stands in for the maker's analytics SDK (not available): the internal reporter that the pulse
// library hands its additional metrics to; it keeps each one as "name=value label environment".
package io.appmetrica.analytics.impl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Ve {
    public final List<String> additionalMetrics = new CopyOnWriteArrayList<>();

    public void reportAdditionalMetric(String name, long value, String label, String environment) {
        additionalMetrics.add(name + "=" + value + " " + label + " " + environment);
    }
}
