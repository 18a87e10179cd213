package playerevents

import com.google.android.exoplayer2.Player
import core.RepeatMode

/** A listener of ExoPlayer's events that also keeps the player's repeat mode. */
interface PlayerEventListener : Player.Listener {
    var repeatMode: RepeatMode
}
