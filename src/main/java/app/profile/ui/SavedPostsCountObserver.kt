/*
 * Forwards each saved-posts count from the presenter's countFlow to updateCounts as
 * savedPostsCount. observe suspends while the flow is being collected.
 */
package app.profile.ui

import kotlinx.coroutines.flow.FlowCollector

class SavedPostsCountObserver(
    private val model: UserProfilePresenter
) {
    suspend fun observe() {
        model.savedPostsCountObserver.countFlow.collect(SavedPostsCountCollector(model))
    }

    private class SavedPostsCountCollector(
        private val model: UserProfilePresenter
    ) : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            model.updateCounts(savedPostsCount = value)
        }
    }
}
