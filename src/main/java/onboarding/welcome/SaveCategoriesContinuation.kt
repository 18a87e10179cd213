/*
 * Saves the chosen category ids and returns true on success. On failure it returns false after
 * reporting the error.
 */
package onboarding.welcome

import app.network.api.NetworkResult
import app.network.api.safeApiCall
import app.network.call.reportSimpleError
import com.yandex.rhythm.onboarding.welcome.data.model.CategoryIds

internal suspend fun saveCategories(
    deps: OnboardingCategoriesDeps,
    categories: List<Int>,
): Boolean {
    val result = safeApiCall {
        deps.categoriesApi.saveCategories(
            categoriesIds = CategoryIds(categories),
        )
    }
    return when (result) {
        is NetworkResult.Success -> {
            true
        }
        is NetworkResult.Failure -> {
            // Failures are reported under the categories_save and welcome_onboarding tags rather
            // than thrown, so callers only see false.
            deps.errorReporter.reporter.reportSimpleError(
                sourcePrefix = "categories_save",
                service = "welcome_onboarding",
                exception = result.exception,
            )
            false
        }
    }
}
