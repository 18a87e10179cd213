/*
 * Keeps a model component for the ViewModel's lifetime and, when cleared, cancels that model's
 * scope; a null component means nothing is cancelled.
 */
package app.collection.post

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.collections.post.product.add.di.AddingProductPostModelComponent

internal class AddingProductPostViewModel(val factory: AddingProductPostModelComponent.Factory) : ViewModel() {

    var component: AddingProductPostModelComponent? = null

    override fun onCleared() {
        component?.model?.cancelScope()
    }
}
