package solbedex

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.business.post.draft.SolbeDexFragmentConfig
import com.yandex.rhythm.business.post.draft.di.SolbeDexModelComponent

class SolbeDexViewModel(
    val factory: SolbeDexModelComponent.Factory,
) : ViewModel() {

    var component: SolbeDexModelComponent? = null

    /**
     * The component is built on the first call and kept, so later views get the same model.
     */
    fun getComponent(config: SolbeDexFragmentConfig): SolbeDexModelComponent =
        component ?: factory.create(config).also { component = it }

    /**
     * The model scope is cancelled only when the view model is finally cleared, not on view
     * recreation.
     */
    override fun onCleared() {
        component?.model?.cancelScope()
    }
}
