/*
 * Serves the MainFeedViewModel holding the given component factory: for any requested modelClass
 * it builds one and casts it to T unchecked.
 */
package mainfeed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.feed.impl.main.di.MainFeedModelComponent

class MainFeedViewModelFactory(
    private val modelComponentFactory: MainFeedModelComponent.Factory,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MainFeedViewModel(modelComponentFactory) as T
}
