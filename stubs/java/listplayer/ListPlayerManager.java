// Stands in for the maker's video player SDK (not available); only the members the app calls.
package listplayer;

import java.util.LinkedHashSet;

/** The list player manager, as far as its playback handler is seen. */
public abstract class ListPlayerManager {

    /** Handles one player's playback events, logging under {@link #tag}. */
    public abstract static class PlaybackHandler {
        public Logger logger;
        public String tag;
        public Player player;
    }

    public interface Logger {
        void debug(String tag, String method, String message);
    }

    /** The player whose {@link #item} is playing; {@link #observers} hear about its playback. */
    public abstract static class Player {
        public Item item;
        public final Observers observers = new Observers();
    }

    public interface Item {
        String getUuid();
    }

    /** Observers are added and removed under the lock of {@link #items}. */
    public static final class Observers {
        public final LinkedHashSet<Object> items = new LinkedHashSet<>();
    }
}
