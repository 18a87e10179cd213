package app.business.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.search.business.di.BusinessSearchModelComponent

/**
 * Builds the business search view model with the model component factory.
 */
class BusinessSearchViewModelFactory(
    private val factory: BusinessSearchModelComponent.Factory,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BusinessSearchViewModel(factory) as T
}
