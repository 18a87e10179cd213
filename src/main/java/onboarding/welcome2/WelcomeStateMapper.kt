package onboarding.welcome2

import app.feed.collections.CollectionsFeedModel
import header.CollectionHeader

// One-argument state function shared by several call sites; [kind] selects which one runs.
class WelcomeStateMapper(
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Branches 0 and 1 only clear a loading flag; the last branch picks the collection name of a
     * header rather than returning a state.
     */
    override fun invoke(param1: Any?): Any? =
        when (kind) {
            0 -> {
                val state = param1 as WelcomeOnboardingViewState
                state.copy(isLoading = false)
            }
            1 -> {
                val state = param1 as CollectionsFeedModel.LoadingState
                state.copy(isAnyLoading = false)
            }
            else -> {
                val header = param1 as CollectionHeader.OtherCollection
                header.collectionName
            }
        }
}
