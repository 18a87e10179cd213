package app.events

import ru.yandex.video.player.impl.tracking.event.DefaultEventData
import ru.yandex.video.player.impl.tracking.event.VideoConfigData

/** Turns a source's config payload into the default event payload: its JSON details. */
object DefaultEventDataMapper {
    fun map(data: VideoConfigData?): DefaultEventData = DefaultEventData(data?.details)
}
