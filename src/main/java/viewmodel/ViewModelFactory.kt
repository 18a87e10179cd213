package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.onboarding.welcome.di.WelcomeOnboardingModelComponent

internal class ViewModelFactory(
    private val factory: WelcomeOnboardingModelComponent.Factory,
) : ViewModelProvider.Factory {

    /**
     * Always builds the welcome onboarding's view model, whatever class is asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CachedResult(factory) as T
}
