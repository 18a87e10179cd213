package audiofocus

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import androidx.media.AudioAttributesCompat

/**
 * A request for transient exclusive audio focus: the listener, the handler it is called on and the
 * attributes of what plays. On SDK 26 and newer it also holds the framework request.
 */
class FocusRequestCompat(
    val onAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener,
    val handler: Handler,
    val audioAttributes: AudioAttributesCompat,
) {
    val frameworkRequest: Any? = if (Build.VERSION.SDK_INT >= 26) {
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
            .setAudioAttributes(audioAttributes.unwrap() as AudioAttributes)
            .setOnAudioFocusChangeListener(onAudioFocusChangeListener, handler)
            .build()
    } else {
        null
    }
}
