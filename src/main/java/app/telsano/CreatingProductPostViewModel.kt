package app.telsano

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.collections.post.product.create.di.CreatingProductPostModelComponent

class CreatingProductPostViewModel(val factory: CreatingProductPostModelComponent.Factory) : ViewModel() {

    /**
     * Stays null until assigned; onCleared then cancels nothing.
     */
    var component: CreatingProductPostModelComponent? = null

    /**
     * Cancels the model's scope when the ViewModel is cleared.
     */
    public override fun onCleared() {
        component?.let { it.model.cancelScope() }
    }
}
