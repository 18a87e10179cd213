/*
 * Holds the alert component and cancels its model's scope when the ViewModel is cleared, skipping
 * this if no component was set.
 */
package bottomsheet.alert

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.bottomsheet.alert.di.AlertModelComponent

class AlertViewModel(
    val factory: AlertModelComponent.Factory
) : ViewModel() {

    var component: AlertModelComponent? = null

    override fun onCleared() {
        component?.model?.cancelScope()
    }
}
