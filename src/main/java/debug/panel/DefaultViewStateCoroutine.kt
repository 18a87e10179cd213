package debug.panel

import app.metrica.DebugStateStore
import kotlinx.coroutines.flow.first

/** Считывает первое значение состояния из [DebugStateStore]. */
internal class DefaultViewStateCoroutine(
    private val source: DebugStateStore
) {
    /**
     * Suspends until the store emits, then returns only that first value.
     */
    suspend fun invoke() = source.state.first()
}
