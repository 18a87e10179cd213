/*
 * Lets ViewModelProvider build a DebugPanelViewModel that carries the given component factory.
 */
package debugpanel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.debug.panel.di.DebugPanelModelComponent

internal class DebugPanelViewModelFactory(
    private val factory: DebugPanelModelComponent.Factory
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This ignores modelClass, so a request for any other type fails only where the caller
        // uses the result.
        return DebugPanelViewModel(factory) as T
    }
}
