// Stands in for the maker's video player SDK (not available); only the members the app calls.
package playerevents;

/** Observes a player's playback. */
public interface PlayerObserver {
}
