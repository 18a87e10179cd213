// Stands in for the maker's video player SDK (not available); only the members the app calls.
package listeners;

/** Hears a new state. */
public interface StateListener {
    void onStateChanged(Object state);
}
