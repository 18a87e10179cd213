package business.profile2

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.profile.business.BusinessProfileFragmentConfig
import com.yandex.rhythm.profile.business.di.BusinessProfileModelComponent

internal class BusinessProfileViewModel(
    val componentFactory: BusinessProfileModelComponent.Factory,
) : ViewModel() {
    var modelComponent: BusinessProfileModelComponent? = null

    /**
     * The component is built on the first call and kept, so later views get the same model.
     */
    fun getModelComponent(config: BusinessProfileFragmentConfig): BusinessProfileModelComponent =
        modelComponent ?: componentFactory.create(config).also { modelComponent = it }

    /**
     * Clears the model held by the component when the ViewModel is destroyed; nothing is cleared
     * if no component was set.
     */
    override fun onCleared() {
        modelComponent?.model?.cancelScope()
    }
}
