package mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A middleware that also reads the store's current state when it answers an action.
 */
interface Actor<A, S> {
    fun createActor(actions: MutableSharedFlow<A>, state: StateFlow<S>): Flow<A>
}
