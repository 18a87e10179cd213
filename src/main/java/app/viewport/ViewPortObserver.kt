package app.viewport

import ru.yandex.video.data.ViewPortState

/** Told when the player's viewport (default, fullscreen, picture-in-picture) changes. */
interface ViewPortObserver {
    fun onViewPortChanged(viewPortState: ViewPortState)
}
