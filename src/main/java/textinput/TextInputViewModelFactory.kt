/*
 * Creates a text input view model from the component factory, whatever model class is requested.
 */
package textinput

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.bottomsheet.textinput.di.TextInputModelComponent

class TextInputViewModelFactory(
    val factory: TextInputModelComponent.Factory
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
    ): T {
        return TextInputViewModel(factory) as T
    }
}
