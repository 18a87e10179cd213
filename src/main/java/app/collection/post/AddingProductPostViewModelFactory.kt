/*
 * Builds an AddingProductPostViewModel around the given component factory for whatever ViewModel
 * class is requested, then casts it to that type.
 */
package app.collection.post

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.collections.post.product.add.di.AddingProductPostModelComponent

internal class AddingProductPostViewModelFactory(private val factory: AddingProductPostModelComponent.Factory) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddingProductPostViewModel(factory) as T
    }

}
