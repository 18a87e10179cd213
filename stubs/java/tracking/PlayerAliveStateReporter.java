// Stands in for the maker's video player SDK (not available); only the members the app calls.
package tracking;

/** The alive-state reporter of a player; its {@link #tracker} knows the player's state. */
public abstract class PlayerAliveStateReporter extends AliveStateReporter {
    public Tracker tracker;

    public abstract static class Tracker {
        public StateSource stateSource;
    }

    public interface StateSource {
        Object current();
    }
}
