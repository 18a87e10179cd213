package ui.listplayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Reports the playback progress to the listeners every 30 ms.
private suspend fun trackProgress(player: VideoPlayerImpl) {
    // Ends only when the coroutine is cancelled, at the delay.
    while (true) {
        delay(30L)
        val videoPlayer = player.videoPlayer

        val position = videoPlayer.currentPosition()
        val duration = videoPlayer.duration()
        // A zero or unknown duration is skipped to avoid dividing by zero. For example, 1500 /
        // 3000 gives 0.5.
        if (duration > 0) {
            val progress = position / duration.toFloat()
            player.progressListeners.forEach { it.onProgress(progress) }
        }
    }
}

/** Reports [player]'s progress in [scope] until the returned job is cancelled. */
fun trackProgressIn(scope: CoroutineScope, player: VideoPlayerImpl): Job = scope.launch { trackProgress(player) }
