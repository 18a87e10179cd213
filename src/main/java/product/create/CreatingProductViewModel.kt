package product.create

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.business.product.create.CreatingProductFragmentConfig
import com.yandex.rhythm.business.product.create.di.CreatingProductModelComponent

class CreatingProductViewModel(val factory: CreatingProductModelComponent.Factory): ViewModel() {

    var component: CreatingProductModelComponent? = null

    /**
     * The component is built once, on the first call, so its model outlives view recreation.
     */
    fun getComponent(config: CreatingProductFragmentConfig): CreatingProductModelComponent =
        component ?: factory.create(config).also { component = it }

    /**
     * Cancels the model's scope when the ViewModel is cleared; nothing happens if no component was
     * set.
     */
    override fun onCleared() {
        component?.model?.apply { cancelScope() }
    }
}
