package app.metrica

import kotlinx.coroutines.flow.Flow

/** A source of the debug panel's state, read by `debug.panel.DefaultViewStateCoroutine`. */
interface DebugStateStore {
    val state: Flow<Any?>
}
