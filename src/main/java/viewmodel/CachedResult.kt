package viewmodel

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.onboarding.welcome.di.WelcomeOnboardingModelComponent

/**
 * Keeps the welcome onboarding's model component across view recreation.
 */
internal class CachedResult(
    private val factory: WelcomeOnboardingModelComponent.Factory,
) : ViewModel() {

    private var modelComponent: WelcomeOnboardingModelComponent? = null

    /**
     * The component is made on the first call and kept, so later views get the same model.
     */
    fun getOrCreateModelComponent(): WelcomeOnboardingModelComponent =
        modelComponent ?: factory.create().also { modelComponent = it }

    /**
     * Stops the model's work when the screen is gone for good.
     */
    override fun onCleared() {
        modelComponent?.model?.cancelScope()
    }
}
