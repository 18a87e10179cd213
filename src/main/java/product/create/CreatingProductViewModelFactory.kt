/*
 * Gives the ViewModel provider a CreatingProductViewModel built from the component factory,
 * ignoring which modelClass is requested.
 */
package product.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.business.product.create.di.CreatingProductModelComponent

class CreatingProductViewModelFactory (val factory: CreatingProductModelComponent.Factory) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = CreatingProductViewModel(factory) as T
}
