/*
 * Creates the ViewModel that holds the products model component and returns it cast to the
 * requested type, without checking modelClass.
 */
package post.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.feed.impl.products.di.PostProductsModelComponent

class PostProductsViewModelFactory(
    private val factory: PostProductsModelComponent.Factory,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T = PostProductsModelViewModel(factory) as T
}
