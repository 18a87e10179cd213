package feed.state

import kotlinx.coroutines.flow.SharedFlow

/**
 * Actions from a view to its model.
 */
interface MviViewActions<A : Action> {

    val actions: SharedFlow<A>

    fun sendViewAction(action: A)
}
