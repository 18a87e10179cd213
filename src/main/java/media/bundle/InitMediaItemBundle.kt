/*
 * Pairs item init telemetry data with media data that may be absent.
 */
package media.bundle

import ru.yandex.video.list_player_manager.impl.telemetry.InitMediaItemData
import ru.yandex.video.list_player_manager.model.MediaData

data class InitMediaItemBundle(
    val initMediaItemData: InitMediaItemData,
    val mediaData: MediaData?
)
