package playback.tracking

import ru.yandex.video.player.PlayerAnalyticsObserver

/**
 * Follows the player's analytics events for [tracker]; the tracker detaches it from the player
 * with its playback listener on error and release.
 */
class PlayerStateListener(
    val tracker: PlaybackTracker
) : PlayerAnalyticsObserver
