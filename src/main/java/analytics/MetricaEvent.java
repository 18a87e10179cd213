package analytics;

import java.util.Map;

/** An analytics event: its name and parameters, as reported by {@link Analytics#reportEvent2}. */
public interface MetricaEvent {
    String getName();

    Map<String, Object> getParams();
}
