/*
 * Ignores the requested class and always builds a CollectionsViewModel around the injected
 * component factory.
 */
package app.collections

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.collections.di.CollectionsModelComponent

class CollectionsViewModelFactory(
    private val factory: CollectionsModelComponent.Factory
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CollectionsViewModel(factory) as T
}
