/*
 * Thin wrappers over AudioManager's focus request calls, kept apart under SDK 26 so callers reach
 * them behind a version check.
 */
package audiofocus

import android.media.AudioFocusRequest
import android.media.AudioManager
import androidx.annotation.RequiresApi

/** Audio focus calls that exist from SDK 26 on. */
@RequiresApi(26)
object AudioFocusApi26 {
    fun requestAudioFocus(audioManager: AudioManager, request: AudioFocusRequest): Int =
        audioManager.requestAudioFocus(request)

    fun abandonAudioFocusRequest(audioManager: AudioManager, request: AudioFocusRequest): Int =
        audioManager.abandonAudioFocusRequest(request)
}
