package buttonactions

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.bottomsheet.buttonactions.di.ButtonActionsModelComponent

internal class ButtonActionsViewModel(
    private val factory: ButtonActionsModelComponent.Factory
) : ViewModel() {

    var component: ButtonActionsModelComponent? = null

    /**
     * Destroys the model only if a component was set; otherwise nothing is released.
     */
    override fun onCleared() {
        component?.model?.destroy()
    }
}
