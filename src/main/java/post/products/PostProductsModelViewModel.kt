/*
 * Holds the screen's model component in a ViewModel, so it is created once and the same one is
 * returned until the ViewModel is cleared.
 */
package post.products

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.feed.impl.products.PostProductsFragmentConfig
import com.yandex.rhythm.feed.impl.products.di.PostProductsModelComponent

internal class PostProductsModelViewModel(
    private val factory: PostProductsModelComponent.Factory,
) : ViewModel() {

    var component: PostProductsModelComponent? = null

    /**
     * Only the first call's config is used; later calls get the cached component whatever config
     * they pass.
     */
    fun getOrCreateFragmentModelComponent(config: PostProductsFragmentConfig): PostProductsModelComponent =
        component ?: factory.create(config).also { component = it }

    /**
     * Cancels the cached model's scope; nothing happens if no component was ever created.
     */
    override fun onCleared() {
        component?.model?.also { model ->
            model.cancelScope()
        }
    }
}
