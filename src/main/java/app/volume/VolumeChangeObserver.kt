/*
 * Tracks the music-stream volume for an activity and notifies listeners of changes. The init block
 * wraps the window callback so key presses reach this object, and VolumeChangeReceiver feeds
 * broadcast volumes into setVolume; both paths share currentVolume.
 */
package app.volume

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.yandex.rhythm.MainActivity

class VolumeChangeObserver(val activity: MainActivity) {
    
    val audioManager: AudioManager? = activity.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    /**
     * Starts at 0 when no AudioManager is available.
     */
    var currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
    val receiver by  lazy { VolumeChangeReceiver() }
    val listeners = mutableSetOf<VolumeListener>()
    init {
        val originalCallback = activity.window.callback
        // The previous callback becomes the delegate, so every other window event still reaches
        // it.
        activity.window.callback = VolumeWindowCallback(originalCallback, this)
    }


    

    fun setVolume(volume: Int, force: Boolean) {
        // force lets callers re-notify listeners with an unchanged value.
        if (currentVolume != volume || force) {
            currentVolume = volume
            listeners.forEach { it.onVolumeChanged(volume) }
        }
    }

    interface VolumeListener {
        fun onVolumeChanged(volume: Int)
    }
    
    inner class VolumeChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Mute and volume changes on other streams are ignored. Any other action goes straight
            // to reading the volume.
            if (intent.action == "android.media.STREAM_MUTE_CHANGED_ACTION" ||
                intent.action == "android.media.VOLUME_CHANGED_ACTION") {
                // Missing extras give null, which never equals STREAM_MUSIC, so the broadcast is
                // dropped.
                val streamValue = intent.extras?.getInt("android.media.EXTRA_VOLUME_STREAM_TYPE")
                if (streamValue != AudioManager.STREAM_MUSIC) {
                    return
                }
            }
            
            val volume = intent.extras?.getInt("android.media.EXTRA_VOLUME_STREAM_VALUE")
                ?.takeIf { it > 0 }
                ?: audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
                ?: 0
            setVolume(volume, false)
        }
    }
}
