package mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Reads the action stream of a store and answers with actions of its own, which the store feeds
 * back into the same stream.
 */
interface Middleware<A> {
    fun accept(actions: MutableSharedFlow<A>): Flow<A>
}
