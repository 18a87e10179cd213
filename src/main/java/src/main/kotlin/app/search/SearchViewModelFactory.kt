/*
 * Returns a SearchViewModel built from the injected component factory for whatever modelClass is
 * asked for, cast to the requested type.
 */
package app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.search.di.SearchModelComponent
import javax.inject.Inject

internal class SearchViewModelFactory @Inject constructor(
        private val factory: SearchModelComponent.Factory,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchViewModel(factory) as T
}
