package feed.preview

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.feed.impl.preview.di.PreviewFeedModelComponent

class PreviewFeedViewModel(
    val factory: PreviewFeedModelComponent.Factory,
) : ViewModel() {
    var component: PreviewFeedModelComponent? = null

    /**
     * With no component assigned nothing is cleared; otherwise the model is released with this
     * ViewModel.
     */
    override fun onCleared() {
        component?.model?.cancelScope()
    }
}
