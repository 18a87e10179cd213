package app.profile.ui

import flow.FlowCollector

class SavedPostsCountObserver(
    private val model: UserProfileModel
) {
    suspend fun observe() {
        // Suspends for as long as the flow keeps emitting; each value overwrites the saved-posts
        // count.
        model.savedPostsCountObserver.countFlow.collect(SavedPostsCountCollector(model))
    }

    private class SavedPostsCountCollector(
        private val model: UserProfileModel
    ) : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            model.updateCounts(savedPostsCount = value)
        }
    }
}
