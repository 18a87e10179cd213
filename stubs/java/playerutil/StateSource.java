// Stands in for the maker's video player SDK (not available); only the members the app calls.
package playerutil;

/** Something with a current state. */
public interface StateSource {
    Object currentState();
}
