/*
 * Creates an AlertViewModel with the given factory for whatever class is requested, cast to T.
 */
package bottomsheet.alert

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.bottomsheet.alert.di.AlertModelComponent

class AlertViewModelFactory(
    val factory: AlertModelComponent.Factory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AlertViewModel(factory) as T
}
