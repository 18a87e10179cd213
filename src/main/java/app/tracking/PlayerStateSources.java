package app.tracking;

import app.media.MediaState;

/**
 * Supplies two MediaState snapshots: the current one and the previous one.
 */
public interface PlayerStateSources {
    MediaState getCurrentState();

    MediaState getPreviousState();
}
