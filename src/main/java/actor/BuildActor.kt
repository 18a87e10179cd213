package actor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Answers every action of [actions] with what [effect] makes of it and of the state at that moment.
 */
fun <T, S, R> buildActor(
    actions: Flow<T>,
    state: StateFlow<S>,
    effect: suspend (T, S) -> R,
): Flow<R> = actions.map { action -> effect(action, state.value) }
