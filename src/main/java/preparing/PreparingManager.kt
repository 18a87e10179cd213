package preparing

import net.playerutils.ThreadSafeSet
import ru.yandex.video.list_player_manager.model.MediaData
import ru.yandex.video.player.PlayerAnalyticsObserver

/** The player's current item and the observers told of its playback. */
class PreparingManager(val observers: ThreadSafeSet<PlayerAnalyticsObserver>) {
    @Volatile
    var item: MediaData? = null
}
