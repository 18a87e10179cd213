package app.collections

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.collections.CollectionsFragmentConfig
import com.yandex.rhythm.collections.di.CollectionsModelComponent

class CollectionsViewModel(
    private val factory: CollectionsModelComponent.Factory
) : ViewModel() {

    var component: CollectionsModelComponent? = null

    /**
     * Creates the model component from the config on the first view and reuses it for later
     * views.
     */
    fun getModelComponent(config: CollectionsFragmentConfig): CollectionsModelComponent =
        component ?: factory.create(config).also { component = it }

    override fun onCleared() {
        // The component is created elsewhere; if it was never set, nothing is disposed.
        component?.model?.cancelScope()
    }
}
