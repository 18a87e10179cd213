package app.collections

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.collections.di.CollectionsModelComponent

class CollectionsViewModel(
    private val factory: CollectionsModelComponent.Factory
) : ViewModel() {

    var component: CollectionsModelComponent? = null

    override fun onCleared() {
        // The component is created elsewhere; if it was never set, nothing is disposed.
        component?.model?.dispose()
    }
}
