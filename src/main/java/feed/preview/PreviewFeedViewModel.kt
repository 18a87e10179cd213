package feed.preview

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.feed.impl.preview.PreviewFeedConfig
import com.yandex.rhythm.feed.impl.preview.di.PreviewFeedModelComponent

class PreviewFeedViewModel(
    val factory: PreviewFeedModelComponent.Factory,
) : ViewModel() {
    var component: PreviewFeedModelComponent? = null

    /**
     * The first call builds the model component from [config]; later calls, from views recreated
     * over this view model, get the same component.
     */
    fun getOrCreateFragmentModelComponent(config: PreviewFeedConfig): PreviewFeedModelComponent =
        component ?: factory.create(config).also { component = it }

    /**
     * With no component assigned nothing is cleared; otherwise the model is released with this
     * ViewModel.
     */
    override fun onCleared() {
        component?.model?.cancelScope()
    }
}
