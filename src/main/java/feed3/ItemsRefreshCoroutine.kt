/*
 * Listens to the feed reloader's reload signals and, on each one, runs an action against the
 * presenter's current state through withState; run stays in collect until the flow ends or is
 * cancelled.
 */
package feed3

import app.common.ModelStateAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ItemsRefreshCoroutine(
    private val model: FeedPresenter2,
) {
    suspend fun run(scope: CoroutineScope) {
        val flow = model.feedReloader.reloads
        flow.collect(RefreshEmitter(model))
    }

    class RefreshEmitter(
        private val model: FeedPresenter2,
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            val presenter = this.model
            presenter.withState(ModelStateAction(9, presenter))
        }
    }
}
