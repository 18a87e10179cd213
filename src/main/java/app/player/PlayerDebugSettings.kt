package app.player

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow

/** The video player's debug switches that the debug panel's settings tab shows and sets. */
class PlayerDebugSettings {
    private val debugInfo = MutableStateFlow(false)
    private val copySessionId = MutableStateFlow(false)

    val debugInfoEnabled: Flow<Boolean> = debugInfo
    val copySessionIdAvailable: Flow<Boolean> = copySessionId

    fun setDebugInfoEnabled(enabled: Boolean) {
        debugInfo.value = enabled
    }

    fun setCopySessionIdAvailable(enabled: Boolean) {
        copySessionId.value = enabled
    }
}
