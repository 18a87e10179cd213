/*
 * Lets ViewModelProvider build BusinessProfileViewModel with the given component factory; whatever
 * class is requested, that one type is returned, cast to T.
 */
package business.profile2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.profile.business.di.BusinessProfileModelComponent

internal class BusinessProfileViewModelFactory(
    private val componentFactory: BusinessProfileModelComponent.Factory,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
    ): T = BusinessProfileViewModel(componentFactory) as T
}
