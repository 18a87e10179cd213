/*
 * Delivers view actions through a shared flow, launching one coroutine per action, so callers
 * never suspend.
 */
package app.mvi

import feed.state.Action
import feed.state.MviViewActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BaseMviViewActions<ViewAction : Action>(
    private val scope: CoroutineScope
) : MviViewActions<ViewAction> {

    /**
     * With no replay or buffer, an action sent while nothing collects is dropped.
     */
    override val actions = MutableSharedFlow<ViewAction>()
    override fun sendViewAction(action: ViewAction) {
        scope.launch {
            actions.emit(action)
        }
    }
}
