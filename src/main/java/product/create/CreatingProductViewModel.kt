package product.create

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.business.product.create.di.CreatingProductModelComponent

class CreatingProductViewModel(val factory: CreatingProductModelComponent.Factory): ViewModel() {

    var component: CreatingProductModelComponent? = null

    /**
     * Cancels the model's scope when the ViewModel is cleared; nothing happens if no component was
     * set.
     */
    override fun onCleared() {
        component?.model?.apply { cancelScope() }
    }
}
