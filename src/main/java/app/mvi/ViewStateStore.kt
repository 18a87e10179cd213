/*
 * Keeps view state in a MutableStateFlow and applies each updateState transformation as a
 * coroutine in the given scope, one at a time. getFlow and stateFlow expose the same flow
 * read-only.
 */
package app.mvi

import feed.state.ModelViewStateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ViewStateStore<ViewState : feed.state.ViewState>(
    defaultViewState: ViewState,
    private val scope: CoroutineScope,
) : ModelViewStateSource<ViewState> {

    private val flow = MutableStateFlow(defaultViewState)

    override fun getFlow(): StateFlow<ViewState> = flow

    val stateFlow: StateFlow<ViewState> get() = flow

    // single-threaded dispatcher so state updates run one at a time
    private val channel = Dispatchers.Default.limitedParallelism(1)

    /**
     * Each block sees the value the previous block left, so two queued increments from 0 end at 2.
     * The call returns before the block runs.
     */
    override fun updateState(block: ViewState.() -> ViewState) {
        scope.launch(channel) {
            val state = flow.value
            flow.value = block(state)
        }
    }
}
