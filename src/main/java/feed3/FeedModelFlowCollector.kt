/*
 * Collects the account manager's state flow and updates the presenter state for every emission;
 * run does not return until the flow completes or its coroutine is cancelled.
 */
package feed3

import app.collections.dao.StateMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FeedModelFlowCollector(
    private val model: FeedPresenter2,
) {
    suspend fun run(scope: CoroutineScope) {
        val flow = model.accountManager.stateFlow
        flow.collect(FeedModelEmitter(model))
    }

    class FeedModelEmitter(
        private val model: FeedPresenter2,
    ) : FlowCollector<Unit> {
        /**
         * The emitted value carries nothing, so only the fact of an emission triggers the update.
         */
        override suspend fun emit(value: Unit) {
            val presenter = this.model
            presenter.updateState(StateMapper(6))
        }
    }
}
