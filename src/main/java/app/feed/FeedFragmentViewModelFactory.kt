/*
 * Creates the feed fragment's view model and hands it the shared model component factory.
 */
package app.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.feed.di.FeedFragmentModelComponent

class FeedFragmentViewModelFactory(private val feedFragmentModelComponentFactory: FeedFragmentModelComponent.Factory) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked: a FeedFragmentViewModel is returned whatever modelClass asks for.
        return FeedFragmentViewModel(feedFragmentModelComponentFactory) as T
    }
}
