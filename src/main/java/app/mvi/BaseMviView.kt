/*
 * Base for MVI screen views that render a given state and forward user actions through an actions
 * channel. By default that channel emits on a coroutine scope on the main dispatcher, and the
 * lifecycle hooks do nothing.
 */
package app.mvi

import android.os.Bundle
import android.view.View
import feed.state.Action
import feed.state.MviViewActions
import feed.state.ScreenEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class BaseMviView<ViewAction : Action, ViewEvent : ScreenEvent, ViewState : feed.state.ViewState>(
    val viewId: Int,
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    val mviViewActions: MviViewActions<ViewAction> = BaseMviViewActions(scope)
) {
    open fun onViewCreated(view: View) {}
    abstract fun render(state: ViewState)

    /**
     * Returns at once, because the default BaseMviViewActions emits the action later in a
     * coroutine.
     */
    fun dispatchAction(action: ViewAction) {
        mviViewActions.sendViewAction(action)
    }

    open fun onViewEvent(event: ViewEvent) {
    }

    open fun saveState(state: Bundle) {
    }

    open fun onStart() {
    }

    open fun onStop() {
    }

    open fun refresh() {
    }
}
