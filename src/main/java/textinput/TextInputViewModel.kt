/*
 * Keeps the model component across configuration changes and cancels the model's scope when
 * cleared.
 */
package textinput

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.bottomsheet.textinput.di.TextInputModelComponent

class TextInputViewModel(
    val factory: TextInputModelComponent.Factory
) : ViewModel() {

    var component: TextInputModelComponent? = null

    override fun onCleared() = component?.model?.cancelScope() ?: Unit
}
