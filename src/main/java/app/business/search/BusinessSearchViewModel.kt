package app.business.search

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.search.business.di.BusinessSearchModelComponent

/**
 * Keeps the business search model component across view recreation; the fragment creates it on
 * its first view.
 */
class BusinessSearchViewModel(
    val factory: BusinessSearchModelComponent.Factory,
) : ViewModel() {

    var component: BusinessSearchModelComponent? = null

    /**
     * Cancels the model scope only if a component was created.
     */
    override fun onCleared() {
        component?.model?.cancelScope()
    }
}
