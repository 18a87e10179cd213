/*
 * Keeps the presenter's subscription count current. observe pushes the stored count, or 0 when
 * none is stored, then pushes it again on each emission of stateView.
 */
package app.profile.ui

import kotlinx.coroutines.flow.FlowCollector

class SubscriptionsObserver(
    private val model: UserProfilePresenter
) {
    suspend fun observe() {
        val currentCount = model.preferences.subscriptionsCount ?: 0
        // Publishing before collecting shows a count at once instead of waiting for the first
        // emission.
        model.updateCounts(subscriptionsCount = currentCount)

        model.subscriptionsObserver.stateView.collect(SubscriptionsCollector(model))
    }

    private class SubscriptionsCollector(
        private val model: UserProfilePresenter
    ) : FlowCollector<String> {

        /**
         * The emitted string is ignored and only serves as the trigger.
         */
        override suspend fun emit(value: String) {
            // the count is re-read from preferences on every change
            val subscriptionsCount = model.preferences.subscriptionsCount ?: 0
            model.updateCounts(subscriptionsCount = subscriptionsCount)
        }
    }
}
