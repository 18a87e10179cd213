/*
 * Gives ViewModelProvider a SubscriptionsViewModel built on the component factory, ignoring the
 * requested modelClass and always returning that type.
 */
package subscriptions.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.subscriptions.mvi.di.SubscriptionsListModelComponent

internal class SubscriptionsViewModelFactory(
    private val factory: SubscriptionsListModelComponent.Factory
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SubscriptionsViewModel(factory) as T
    }
}
