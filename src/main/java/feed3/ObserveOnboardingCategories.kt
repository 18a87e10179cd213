package feed3

/** The onboarding categories reset watch of one feed model, run in the model's scope. */
class ObserveOnboardingCategories(val feedModel: FeedPresenter2)

/**
 * Cancels running feed loaders and resets the loading state whenever onboarding categories are reset.
 * */
suspend operator fun ObserveOnboardingCategories.invoke(): Unit =
    with(feedModel.onboardingCategoriesObserver) {
        state.collect {
            if (it) { // when selection was reset to default
                feedModel.feedLoadersHandler.run {
                    // compareAndSet lets only one reset cancel the jobs and reset loading; if
                    // loading was not started, nothing happens.
                    if(started.compareAndSet(true, false)){
                        with(loaderJobs) {
                            forEach { job -> job.cancel() }
                            clear()
                        }
                        resetLoadingState()
                    }
                }
            }

        }
    }
