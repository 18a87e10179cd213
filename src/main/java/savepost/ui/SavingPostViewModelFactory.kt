/*
 * Gives ViewModelProvider a SavingPostComponentViewModel built on the component factory, whatever
 * model class it asks for.
 */
package savepost.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.collections.post.save.di.SavingPostModelComponent

@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal class SavingPostViewModelFactory(
    private val factory: SavingPostModelComponent.Factory,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>) = SavingPostComponentViewModel(factory) as T
}
