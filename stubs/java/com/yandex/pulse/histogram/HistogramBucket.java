// Stands in for the maker's pulse library (not available); only the members the app calls.
package com.yandex.pulse.histogram;

import java.util.LinkedHashMap;
import java.util.Map;
import snapshot.HistogramSnapshot;

/** The histogram snapshots recorded for one component, by full histogram name. */
public final class HistogramBucket {
    public final Map<String, HistogramSnapshot> snapshots = new LinkedHashMap<>();
}
