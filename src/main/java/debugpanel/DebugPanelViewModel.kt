/*
 * Keeps a model component across configuration changes and cancels that model's scope when the
 * ViewModel is cleared.
 */
package debugpanel

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.debug.panel.di.DebugPanelModelComponent

internal class DebugPanelViewModel(
    val factory: DebugPanelModelComponent.Factory
) : ViewModel() {
    var component: DebugPanelModelComponent? = null

    override fun onCleared() {
        component?.model?.cancelScope()
    }
}
