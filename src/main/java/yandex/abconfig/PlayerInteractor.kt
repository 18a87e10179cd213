package yandex.abconfig

import kotlinx.coroutines.flow.MutableStateFlow
import player.PlayerListener

/**
 * Follows one player for the AB config manager: [state] is true while the player is active, and
 * [released] turns true once the player is released.
 */
class PlayerInteractor : PlayerListener<Any?> {
    val state = MutableStateFlow(false)
    val released = MutableStateFlow(false)
}
