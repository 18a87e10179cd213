/*
 * Gives ViewModelProvider a BusinessModelViewModel that uses the stored component factory;
 * whatever class is requested, that view model is returned cast to it.
 */
package app.ui.selfpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.selfpage.di.BusinessModelComponent

internal class BusinessModelViewModelFactory(val componentFactory: BusinessModelComponent.Factory) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = BusinessModelViewModel(componentFactory)
        return viewModel as T
    }
}
