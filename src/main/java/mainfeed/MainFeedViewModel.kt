package mainfeed

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.feed.impl.main.di.MainFeedModelComponent

/**
 * Keeps the main feed's model component across view recreation; the fragment creates it on its
 * first view.
 */
class MainFeedViewModel(
    val modelComponentFactory: MainFeedModelComponent.Factory,
) : ViewModel() {

    var modelComponent: MainFeedModelComponent? = null

    /**
     * Stops the model's work when the screen is gone for good.
     */
    override fun onCleared() {
        modelComponent?.model?.cancelScope()
    }
}
