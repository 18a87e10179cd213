package feed3

import kotlinx.coroutines.CoroutineScope

/**
 * Clears the loaded pages whenever the onboarding categories are reset (see
 * [ObserveOnboardingCategories]).
 */
class ClearPagesStatement(
    val model: FeedPresenter2,
    val arg: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ObserveOnboardingCategories(model)()
    }
}
