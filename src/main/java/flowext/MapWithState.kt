package flowext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Maps each value of [flow] together with the current value of [state].
 */
fun <T, S, R> mapWithState(
    flow: Flow<T>,
    state: StateFlow<S>,
    transform: suspend (T, S) -> R,
): Flow<R> = flow.map { value -> transform(value, state.value) }
