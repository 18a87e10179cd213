// Stands in for the maker's pulse library (not available); only the members the app calls.
package metrics;

/** Hears that the metrics have changed. */
public interface MetricsObserver {
    void notifyChanged();
}
