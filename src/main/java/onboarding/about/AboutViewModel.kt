/*
 * Keeps the about model component across configuration changes and cancels the model's scope once
 * the view model is cleared.
 */
package onboarding.about

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.onboarding.about.di.ApplicationAboutModelComponent

class AboutViewModel(
    val factory: ApplicationAboutModelComponent.Factory,
) : ViewModel() {

    var modelComponent: ApplicationAboutModelComponent? = null

    override fun onCleared() {
        // If no component was ever created, clearing does nothing.
        modelComponent?.model?.cancelScope()
    }
}
