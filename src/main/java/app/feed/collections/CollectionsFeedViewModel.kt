package app.feed.collections

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedConfig
import com.yandex.rhythm.feed.impl.collections.di.CollectionsFeedModelComponent

class CollectionsFeedViewModel(
    val factory: CollectionsFeedModelComponent.Factory
) : ViewModel() {

    var modelComponent: CollectionsFeedModelComponent? = null

    /**
     * Builds the model component from [config] on the first call and hands the same one to every
     * later view of the screen.
     */
    fun getModelComponent(config: CollectionsFeedConfig): CollectionsFeedModelComponent =
        modelComponent ?: factory.createModelComponent(config).also { modelComponent = it }

    /**
     * Cancels the model scope when the ViewModel is cleared; nothing happens if no component was
     * ever set.
     */
    override fun onCleared() {
        modelComponent?.let { component ->
            component.model.cancelScope()
        }
    }
}
