package subscriptions.list

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.subscriptions.mvi.di.SubscriptionsListModelComponent

class SubscriptionsViewModel(
    val factory: SubscriptionsListModelComponent.Factory
) : ViewModel() {

    var component: SubscriptionsListModelComponent? = null

    /**
     * Clears the model only if a component was assigned; a null component is skipped.
     */
    override fun onCleared() {
        component?.model?.clear()
    }
}
