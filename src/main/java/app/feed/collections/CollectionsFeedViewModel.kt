package app.feed.collections

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.feed.impl.collections.di.CollectionsFeedModelComponent

class CollectionsFeedViewModel(
    val factory: CollectionsFeedModelComponent.Factory
) : ViewModel() {

    var modelComponent: CollectionsFeedModelComponent? = null

    /**
     * Cancels the model scope when the ViewModel is cleared; nothing happens if no component was
     * ever set.
     */
    override fun onCleared() {
        modelComponent?.let { component ->
            component.getModel().cancelScope()
        }
    }
}
