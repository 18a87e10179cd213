/*
 * Groups the dispatcher, categories API and error reporter; saveCategories uses the latter two.
 */
package onboarding.welcome

import com.yandex.rhythm.onboarding.welcome.data.api.CategoriesApi
import errors.ErrorReporter
import kotlinx.coroutines.CoroutineDispatcher

internal class OnboardingCategoriesDeps(
    val dispatcher: CoroutineDispatcher,
    val categoriesApi: CategoriesApi,
    val errorReporter: ErrorReporter,
)
