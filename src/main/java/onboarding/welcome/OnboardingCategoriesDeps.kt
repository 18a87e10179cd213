package onboarding.welcome

import app.common.ErrorReporter
import app.coroutines.CoroutineDispatchers
import com.yandex.rhythm.onboarding.welcome.data.api.CategoriesApi

/**
 * Bundles what saveCategories needs; the dispatcher is not used by the shown functions.
 */
class OnboardingCategoriesDeps(
    val dispatcher: CoroutineDispatchers,
    val categoriesApi: CategoriesApi,
    val errorReporter: ErrorReporter,
)
