// Stands in for the maker's pulse library (not available); only the members the app calls.
package histogram;

/** A named histogram. */
public abstract class Histogram {
    public abstract String getName();
}
