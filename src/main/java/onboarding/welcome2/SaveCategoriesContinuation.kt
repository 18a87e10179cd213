/*
 * Saves the chosen onboarding categories. It tracks the next click with the chosen ids and shows
 * loading. On success it completes onboarding; on failure it clears loading and emits
 * CategoriesSaveFailed.
 */
package onboarding.welcome2

import com.yandex.rhythm.onboarding.welcome.domain.OnboardingCategoryDomain
import onboarding.welcome.saveCategories

internal class SaveCategoriesContinuation(
    private val model: WelcomeOnboardingModel,
) {
    suspend operator fun invoke() {
        val selectedCategories: List<OnboardingCategoryDomain> =
            model.categorySelection.filter { it.id.toString() in model.selectedCategories }

        model.trackEvent("clicked", arrayOf("next_button")) {
            put(selectedCategories.joinToString(",") { it.id.toString() }, "categories")
        }
        model.state.updateState { copy(isLoading = true) }

        val categoryIds = selectedCategories.map { it.id }
        val completed = saveCategories(model.categoriesInteractor, categoryIds)

        if (completed) {
            model.completeOnboarding()
        } else {
            model.state.updateState { copy(isLoading = false) }
            model.sendEvent(WelcomeOnboardingEvent.CategoriesSaveFailed)
        }
    }
}
