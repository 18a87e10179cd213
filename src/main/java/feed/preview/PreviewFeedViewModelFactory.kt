/*
 * Creates the preview feed view model around the given component factory, whatever model class is
 * requested, and casts the result to the requested type.
 */
package feed.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.yandex.rhythm.feed.impl.preview.di.PreviewFeedModelComponent

class PreviewFeedViewModelFactory(
    private val factory: PreviewFeedModelComponent.Factory,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        PreviewFeedViewModel(factory) as T
}
