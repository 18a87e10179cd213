// Stands in for the maker's pulse library (not available); only the members the app calls.
package snapshot;

/** The samples of a histogram taken at one moment. */
public class HistogramSnapshot {
}
