package app.feed

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.feed.di.FeedFragmentModelComponent
import com.yandex.rhythm.feed.impl.FeedFragmentConfig

class FeedFragmentViewModel(private val feedFragmentModelComponentFactory: FeedFragmentModelComponent.Factory) : ViewModel() {
    @JvmField
    var feedFragmentModelComponent: FeedFragmentModelComponent? = null

    /**
     * The model component outlives the fragment's views: it is built from the config on the first
     * call and reused by every later view of this fragment.
     */
    fun getFeedFragmentModelComponent(config: FeedFragmentConfig): FeedFragmentModelComponent =
        feedFragmentModelComponent
            ?: feedFragmentModelComponentFactory.create(config.feedMode, config.eventData).also {
                feedFragmentModelComponent = it
            }

    override fun onCleared() {
        // The component outlives the fragment's views, so its model is cleared only when the
        // ViewModel itself is cleared.
        feedFragmentModelComponent?.model?.cancelScope()
    }
}
