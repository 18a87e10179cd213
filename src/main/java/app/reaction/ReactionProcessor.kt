/*
 * Base for reaction handling on feed items. Subclasses read and apply each item's FeedStatus with
 * a delta. This class keeps per-id pending transitions, each pairing a target state with its job,
 * plus a one-lane dispatcher. On failure it shows a toast and has the handler emit the id.
 */
package app.reaction

import account.LoginActionHelper
import app.collections.dao.DatabaseProvider
import app.feed.FeedStatus
import app.metrica.MetricaReporter
import com.yandex.rhythm.core.ToastProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

abstract class ReactionProcessor(
    val databaseProvider: DatabaseProvider,
    val reactionStateObserver: ReactionHandler,
    val reporter: MetricaReporter,
    val toastProvider: ToastProvider,
    val loginActionHelper: LoginActionHelper,
    dispatcher: kotlinx.coroutines.CoroutineDispatcher
) {
    /**
     * limitedParallelism(1) lets at most one coroutine run at a time on this view of the
     * dispatcher.
     */
    val serialDispatcher: CoroutineDispatcher = dispatcher.limitedParallelism(1)
    val scope = CoroutineScope(dispatcher)

    /**
     * Plain HashMap, so clear() locks on it before cancelling and removing entries.
     */
    val pendingTransitions = HashMap<String, PendingTransition>()

    // Shows the error toast, then lets the observer refresh the reaction state of the item.
    suspend fun onReactionFailed(id: String) {
        toastProvider.showToast(2132018676)
        reactionStateObserver.emit(id)
    }

    fun clear() {
        synchronized(pendingTransitions) {
            pendingTransitions.values.forEach { it.job.cancel() }
            pendingTransitions.clear()
        }
    }

    abstract fun getState(id: String): FeedStatus
    abstract fun applyState(id: String, newState: FeedStatus, delta: Int)

    class PendingTransition(
        val targetState: FeedStatus,
        val job: Job
    )

    public companion object {
        // Returns 1 when moving into LIKE, -1 when leaving LIKE, and 0 otherwise. For example,
        // target LIKE from any other state gives 1, and equal states give 0.
        fun compareStates(targetState: FeedStatus, currentState: FeedStatus): Int {
            return when {
                targetState == currentState -> 0
                targetState == FeedStatus.LIKE -> 1
                currentState == FeedStatus.LIKE -> -1
                else -> 0
            }
        }
    }

}
