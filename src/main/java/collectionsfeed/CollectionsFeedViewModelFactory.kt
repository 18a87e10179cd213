package collectionsfeed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feed.collections.CollectionsFeedViewModel
import com.yandex.rhythm.feed.impl.collections.di.CollectionsFeedModelComponent

class CollectionsFeedViewModelFactory(
    private val factory: CollectionsFeedModelComponent.Factory,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CollectionsFeedViewModel(factory) as T
}
