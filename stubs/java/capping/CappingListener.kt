// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package capping

import ru.yandex.video.player.provider.model.SurfaceSize

/** Told the largest video size worth loading for the player's surface. */
interface CappingListener {
    var cappingSize: SurfaceSize?
}
