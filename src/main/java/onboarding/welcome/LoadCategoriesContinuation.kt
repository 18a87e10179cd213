package onboarding.welcome

import app.network.api.NetworkResult
import app.network.api.safeApiCall
import app.network.call.reportSimpleError
import com.yandex.rhythm.onboarding.welcome.domain.OnboardingCategoryDomain
import kotlinx.coroutines.withContext

/**
 * The categories the user can choose from, or null when they could not be loaded (the error is
 * reported).
 */
internal suspend fun loadCategories(
    deps: OnboardingCategoriesDeps,
): List<OnboardingCategoryDomain>? = withContext(deps.dispatcher) {
    when (val result = safeApiCall { deps.categoriesApi.getCategories() }) {
        is NetworkResult.Success -> result.result.categories.map { OnboardingCategoryDomain(it.id, it.displayName) }
        is NetworkResult.Failure -> {
            deps.errorReporter.reporter.reportSimpleError(
                sourcePrefix = "categories_load",
                service = "welcome_onboarding",
                exception = result.exception,
            )
            null
        }
    }
}
