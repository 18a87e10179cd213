/*
 * Ignores the requested class and creates a new CreatingCollectionViewModel holding the stored
 * component factory, cast to the requested type.
 */
package collection.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.collections.post.create.di.CreatingCollectionModelComponent

internal class CreatingCollectionViewModelFactory(
    private val factory: CreatingCollectionModelComponent.Factory
) : ViewModelProvider.Factory {

    public  override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CreatingCollectionViewModel(factory) as T
    }
}
