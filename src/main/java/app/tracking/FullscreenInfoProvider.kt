package app.tracking

import ru.yandex.video.player.tracking.FullscreenInfo

/** Gives the player's latest fullscreen state; null before the player has reported one. */
interface FullscreenInfoProvider {
    val fullscreenInfo: FullscreenInfo?
}
