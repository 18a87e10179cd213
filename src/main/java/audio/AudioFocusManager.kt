/*
 * Keeps system audio focus for at most one video player at a time. requestFocus asks the
 * AudioManager for focus only while no player holds it, using the framework AudioFocusRequest on
 * API 26 and newer and the listener-based call below that. A new player takes over focus already
 * held without a second request. abandonFocus returns focus only when the current holder calls it,
 * and a permanent loss mutes and drops the holder.
 */
package audio

import android.app.Application
import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.media.AudioAttributesCompat

import audiofocus.AudioFocusApi26
import audiofocus.FocusRequestCompat

import ui.listplayer.VideoPlayerImpl

class AudioFocusManager(application: Application) : AudioManager.OnAudioFocusChangeListener {
    private val audioManager: AudioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val audioFocusRequest: FocusRequestCompat = FocusRequestCompat(
        this,
        Handler(Looper.getMainLooper()),
        // Attributes describing movie content
        // The compat builder uses the API 26 implementation on SDK 26 and newer, the API 21 one
        // below that.
        AudioAttributesCompat.Builder()
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
            .build()
    )

    /**
     * Null means focus isn't held, so the next requestFocus goes to the system.
     */
    private var currentPlayer: VideoPlayerImpl? = null

    fun requestFocus(player: VideoPlayerImpl) {
        if (currentPlayer == null) {
            val focusResult = if (Build.VERSION.SDK_INT >= 26) {
                AudioFocusApi26.requestAudioFocus(
                    audioManager,
                    audioFocusRequest.frameworkRequest as AudioFocusRequest
                )
            } else {
                val streamType = audioFocusRequest.audioAttributes.mImpl.legacyStreamType
                audioManager.requestAudioFocus(
                    audioFocusRequest.onAudioFocusChangeListener,
                    streamType,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
                )
            }
            // A denied request leaves currentPlayer null, so a later call asks again.
            if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                currentPlayer = player
            }
        } else {
            // Focus is already held, so it passes to the new player without a new request, and the
            // previous player isn't told.
            currentPlayer = player
        }
    }

    fun abandonFocus(player: VideoPlayerImpl) {
        // A call from any other player is ignored, so it can't release focus handed to someone
        // else.
        if (currentPlayer == player) {
            currentPlayer = null
            if (Build.VERSION.SDK_INT >= 26) {
                AudioFocusApi26.abandonAudioFocusRequest(
                    audioManager,
                    audioFocusRequest.frameworkRequest as AudioFocusRequest
                )
            } else {
                audioManager.abandonAudioFocus(audioFocusRequest.onAudioFocusChangeListener)
            }
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // Only permanent loss is handled, and transient losses leave the player as it is.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            currentPlayer?.let { player ->
                currentPlayer = null
                // The player is muted rather than stopped, and because currentPlayer is cleared,
                // the next requestFocus asks the system again.
                player.setMuted(true)
            }
        }
    }
}
