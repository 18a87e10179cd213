package feed3

import kotlinx.coroutines.flow.FlowCollector

internal class OnboardingCategoriesObserver(
    private val feedModel: FeedModel
) {

    /**
     * Suspends for as long as the categories flow keeps emitting, so the caller's coroutine stays
     * busy until that flow completes.
     */
    suspend fun observe() {
        feedModel.onboardingCategoriesObserver.categoriesUpdates.collect(OnboardingCategoriesCollector(feedModel))
    }

    private class OnboardingCategoriesCollector(
        private val feedModel: FeedModel
    ) : FlowCollector<Unit> {
        /**
         * Each category update reloads the feed and then sets the splash keep condition back to
         * true.
         */
        override suspend fun emit(value: Unit) {
            feedModel.feedLoadersHandler.reload()
            feedModel.splashScreenKeepCondition.value = true
        }
    }
}
