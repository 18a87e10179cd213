package subscriptions.list

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.subscriptions.mvi.SubscriptionsListConfig
import com.yandex.rhythm.subscriptions.mvi.di.SubscriptionsListModelComponent

internal class SubscriptionsViewModel(
    val factory: SubscriptionsListModelComponent.Factory
) : ViewModel() {

    var component: SubscriptionsListModelComponent? = null

    /**
     * The model component is created from the config on the first view and reused by later views.
     */
    fun setupComponent(config: SubscriptionsListConfig): SubscriptionsListModelComponent =
        component ?: factory.create(config).also { component = it }

    /**
     * Clears the model only if a component was assigned; a null component is skipped.
     */
    override fun onCleared() {
        component?.model?.cancelScope()
    }
}
