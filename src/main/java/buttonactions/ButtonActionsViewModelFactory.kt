/*
 * Creates ButtonActionsViewModel instances for a ViewModelProvider and hands each one the model
 * component factory. The requested class is ignored, and the result is cast to T unchecked.
 */
package buttonactions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.bottomsheet.buttonactions.di.ButtonActionsModelComponent

class ButtonActionsViewModelFactory(
    private val factory: ButtonActionsModelComponent.Factory
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.let {
            ButtonActionsViewModel(it) as T
        }
}
