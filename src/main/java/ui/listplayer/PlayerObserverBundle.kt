/*
 * Holds a mute observer, audio focus manager and dispatcher; createPlayer passes the first two to
 * each player.
 */
package ui.listplayer

import audio.AudioFocusManager
import audio.PlayerMuteObserver
import kotlinx.coroutines.CoroutineDispatcher

class PlayerObserverBundle(
    val playerMuteObserver: PlayerMuteObserver,
    val audioFocusManager: AudioFocusManager,
    val dispatcher: CoroutineDispatcher
)
