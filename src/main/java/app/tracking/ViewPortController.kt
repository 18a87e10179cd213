/*
 * Tracks whether the player view is in picture-in-picture, fullscreen or default mode and tells
 * observers when that mode changes. Picture-in-picture callbacks and refresh both go through
 * setPictureInPicture. That method recomputes the mode and notifies observers only when it differs
 * from the stored one.
 */
package app.tracking

import net.playerutils.ThreadSafeSet
import logging.Logger
import app.pip.PictureInPictureListener
import app.viewport.ViewPortObserver
import app.viewport.ViewPortProvider
import ru.yandex.video.data.ViewPortState

class ViewPortController(@JvmField val player: FullscreenInfoProvider?) :
    PictureInPictureListener, ViewPortProvider {

    @JvmField
    val observerDispatcher = ThreadSafeSet<ViewPortObserver>()

    @JvmField
    @Volatile
    var viewPortState: ViewPortState = ViewPortState.DEFAULT

    @JvmField
    @Volatile
    var pictureInPicture: Boolean = false

    override fun onPictureInPictureChanged(isActive: Boolean) {
        setPictureInPicture(isActive)
    }

    override fun refresh() {
        // Re-applies the current flag, so a fullscreen change on the player side is picked up and
        // reported.
        setPictureInPicture(pictureInPicture)
    }

    @Synchronized
    fun getViewPortState(): ViewPortState = when {
        // Picture-in-picture takes precedence over fullscreen. A null player or null fullscreen
        // info counts as not fullscreen.
        pictureInPicture -> ViewPortState.PIP

        player?.fullscreenInfo?.isFullscreenExternal() == true ||
                player?.fullscreenInfo?.isFullscreenInternal() == true -> ViewPortState.FULLSCREEN

        else -> ViewPortState.DEFAULT
    }

    @Synchronized
    fun setPictureInPicture(enabled: Boolean) {
        pictureInPicture = enabled
        getViewPortState().let { currentState ->
            if (currentState != viewPortState) {
                // Notify a snapshot of the observers so they can change the set meanwhile
                val observers = synchronized(observerDispatcher.items) {
                    observerDispatcher.items.toHashSet()
                }
                observers.forEach {
                    runCatching {
                        it.onViewPortChanged(currentState)
                    }.onFailure {
                        Logger.e(it, "notifyObservers")
                    }
                }
                // The stored state changes only after all observers have run. An observer that
                // throws is logged and does not stop the rest.
                viewPortState = currentState
            }
        }
    }
}
