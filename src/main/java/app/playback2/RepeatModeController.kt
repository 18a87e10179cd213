/*
 * Holds the app-level RepeatMode and mirrors it onto ExoPlayer, emulating Playlist mode by
 * repeating the current item until a counted last element is reached. The mode lives in an atomic
 * reference read from any thread, while ExoPlayer calls are posted through the thread runner.
 * Setting a mode resets a Playlist to index 0, posts the matching ExoPlayer mode and notifies
 * observers; each repeat transition advances the index and turns repeat off at the last element.
 */
package app.playback2

import core.RepeatMode
import core.VideoPlayer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import net.playerutils.ThreadRunner
import net.playerutils.ThreadSafeSet
import playerevents.PlayerEventListener
import java.util.concurrent.atomic.AtomicReference

class RepeatModeController(
    private val player: ExoPlayer,
    private val exoPlayerProperThreadRunner: ThreadRunner,
    private val observerDispatcher: ThreadSafeSet<VideoPlayer.PlayerObserver>,
) : PlayerEventListener {

    private val repeatModeAtomic = AtomicReference<RepeatMode>(RepeatMode.Off)

    override var repeatMode: RepeatMode
        get() {
            return repeatModeAtomic.get()
        }
        set(value) {
            var newValue = value

            // With lastElementIndex 0, the restarted Playlist is already on its last element and
            // maps to repeat off.
            if (newValue is RepeatMode.Playlist) {
                newValue = newValue.copy(
                    currentIndex = 0,
                    isLastElement = newValue.lastElementIndex == 0,
                )
            }

            // Equal modes return early, so observers are not notified twice for the same value.
            if (repeatModeAtomic.get() == newValue) {
                return
            }

            repeatModeAtomic.set(newValue)

            exoPlayerProperThreadRunner.post {
                // 0 = repeat off, 1 = repeat the current item
                val exoRepeatMode = when (val mode = newValue) {
                    is RepeatMode.Off -> 0
                    is RepeatMode.One -> 1
                    is RepeatMode.Playlist -> {
                        if (!mode.isLastElement) {
                            1
                        } else {
                            0
                        }
                    }
                }
                player.setRepeatMode(exoRepeatMode)
            }

            observerDispatcher.forEach { observer ->
                observer.onRepeatModeChanged(newValue)
            }
        }

    /**
     * Advances Playlist.currentIndex each time the current media item repeats.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // 0: transition caused by repeating the current item
        if (reason == 0) {
            val mode = repeatModeAtomic.get()
            if (mode is RepeatMode.Playlist) {
                val newIndex = mode.currentIndex + 1
                // Example: lastElementIndex 2 and currentIndex 1 give newIndex 2 with
                // isLastElement true, so repeat is switched off.
                val newMode = mode.copy(currentIndex = newIndex, isLastElement = newIndex == mode.lastElementIndex)
                // Stop repeating once the last element is reached
                if (repeatModeAtomic.compareAndSet(mode, newMode) && newMode.isLastElement) {
                    exoPlayerProperThreadRunner.post {
                        // The identity check keeps this stale post from overriding a mode set
                        // after it was queued.
                        if (repeatModeAtomic.get() === newMode) {
                            player.setRepeatMode(0)
                        }
                    }
                }
            }

            // Observers are told of every repeat transition, whatever the mode.
            observerDispatcher.forEach { observer ->
                observer.onMediaItemChanged()
            }
        }
    }
}
