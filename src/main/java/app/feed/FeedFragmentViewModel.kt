package app.feed

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.feed.di.FeedFragmentModelComponent

class FeedFragmentViewModel(private val feedFragmentModelComponentFactory: FeedFragmentModelComponent.Factory) : ViewModel() {
    @JvmField
    var feedFragmentModelComponent: FeedFragmentModelComponent? = null

    override fun onCleared() {
        // The component outlives the fragment's views, so its model is cleared only when the
        // ViewModel itself is cleared.
        feedFragmentModelComponent?.model?.clear()
    }
}
