// Stands in for the maker's video player SDK (not available); only the members the app calls.
package tracking;

/** Sends the player's alive state; once {@link #released} it sends nothing. */
public abstract class AliveStateReporter {
    public volatile boolean released;

    public abstract Sink sink();

    public interface Sink {
        void send(Object event);
    }
}
