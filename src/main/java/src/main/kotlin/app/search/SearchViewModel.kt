/*
 * Keeps the search component factory and an externally set component, and cancels that component
 * model's scope when cleared.
 */
package app.search

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.search.di.SearchModelComponent

internal class SearchViewModel constructor(
    val factory: SearchModelComponent.Factory,
) : ViewModel() {

    var component: SearchModelComponent? = null

    override fun onCleared() {
        component?.model?.cancelScope()
    }
}
