/*
 * Records surface sizes reported by player analytics into two owner values, one for changes and
 * one for updates, each keeping only the latest size.
 */
package app.tracking

import player.model.Size2
import ru.yandex.video.player.PlayerAnalyticsObserver

class SurfaceSizeObserver(private val owner: PostStatus) : PlayerAnalyticsObserver {

    override fun onSurfaceSizeChanged(surfaceSize: Size2) {
        owner.changedSurfaceSize.value = surfaceSize
    }

    override fun onSurfaceSizeUpdated(surfaceSize: Size2) {
        owner.updatedSurfaceSize.value = surfaceSize
    }
}
