package app.ui.selfpage

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.selfpage.di.BusinessModelComponent

/**
 * A ViewModel that holds a BusinessModelComponent.
 */
class BusinessModelViewModel(val componentFactory: BusinessModelComponent.Factory) : ViewModel() {

    var model: BusinessModelComponent? = null

    /**
     * The component model is released only if a component was assigned; a null model means there
     * is nothing to release.
     */
    override fun onCleared() {
        val component: BusinessModelComponent? = model
        if (component != null) {
            component.model.release()
        }
    }
}
