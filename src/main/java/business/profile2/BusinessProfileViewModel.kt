package business.profile2

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.profile.business.di.BusinessProfileModelComponent

class BusinessProfileViewModel(
    val componentFactory: BusinessProfileModelComponent.Factory,
) : ViewModel() {
    var modelComponent: BusinessProfileModelComponent? = null

    /**
     * Clears the model held by the component when the ViewModel is destroyed; nothing is cleared
     * if no component was set.
     */
    override fun onCleared() {
        modelComponent?.model?.cancelScope()
    }
}
