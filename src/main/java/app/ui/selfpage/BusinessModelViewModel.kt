package app.ui.selfpage

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.selfpage.di.BusinessModelComponent
import com.yandex.rhythm.selfpage.mvi.BusinessConfig

/**
 * A ViewModel that holds a BusinessModelComponent.
 */
internal class BusinessModelViewModel(val componentFactory: BusinessModelComponent.Factory) : ViewModel() {

    var model: BusinessModelComponent? = null

    /**
     * The component is built on the first call and kept, so later views get the same model.
     */
    fun getModel(config: BusinessConfig): BusinessModelComponent =
        model ?: componentFactory.create(config).also { model = it }

    /**
     * The component model is released only if a component was assigned; a null model means there
     * is nothing to release.
     */
    override fun onCleared() {
        val component: BusinessModelComponent? = model
        if (component != null) {
            component.model.cancelScope()
        }
    }
}
