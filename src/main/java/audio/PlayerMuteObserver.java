package audio;

/**
 * The mute state shared by the list's video players; the feed reads it for the mute button and
 * compares it with the ringer mode.
 */
public final class PlayerMuteObserver {
    public boolean muted;

    public boolean isMuted() {
        return muted;
    }
}
