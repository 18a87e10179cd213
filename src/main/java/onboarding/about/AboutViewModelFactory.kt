/*
 * Builds an AboutViewModel for any requested class from the model component factory. The unchecked
 * cast assumes callers request only AboutViewModel.
 */
package onboarding.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.onboarding.about.di.ApplicationAboutModelComponent

class AboutViewModelFactory(
    val factory: ApplicationAboutModelComponent.Factory
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AboutViewModel(factory) as T
    }
}
