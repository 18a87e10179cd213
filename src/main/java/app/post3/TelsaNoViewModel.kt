package app.post3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.business.post.create.di.TelsaNoModelComponent

internal class TelsaNoViewModelFactory(private val factory: TelsaNoModelComponent.Factory) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds TelsaNoViewModel whatever class is asked for, hence the unchecked
        // cast.
        return TelsaNoViewModel(factory) as T
    }
}
