package buttonactions

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.bottomsheet.buttonactions.di.ButtonActionsModelComponent
import com.yandex.rhythm.dialog.core.ButtonActionsFragmentConfig

internal class ButtonActionsViewModel(
    private val factory: ButtonActionsModelComponent.Factory
) : ViewModel() {

    var component: ButtonActionsModelComponent? = null

    /**
     * The model component kept by this view model; made from [config] on first use.
     */
    fun getOrCreateComponent(config: ButtonActionsFragmentConfig): ButtonActionsModelComponent =
        component ?: factory.create(config).also { component = it }

    /**
     * Destroys the model only if a component was set; otherwise nothing is released.
     */
    override fun onCleared() {
        component?.model?.cancelScope()
    }
}
