/*
 * Collects the onboarding category update flow and, on each signal, reloads the feed loaders
 * before marking the splash screen ready.
 */
package feed3

import kotlinx.coroutines.flow.FlowCollector

internal class OnboardingCategoriesObserver(
    private val feedModel: FeedPresenter2
) {

    /**
     * Suspends while collecting and returns only once the flow completes.
     */
    suspend fun observe() {
        feedModel.onboardingCategoriesObserver.categoriesUpdates.collect(OnboardingCategoriesCollector(feedModel))
    }

    private class OnboardingCategoriesCollector(
        private val feedModel: FeedPresenter2
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            feedModel.feedLoadersHandler.reload()
            feedModel.splashScreenKeepCondition.isReady = true
        }
    }
}
