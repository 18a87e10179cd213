/*
 * Holds the model component in a ViewModel so it outlives configuration changes; when cleared, the
 * model's scope is cancelled if a component was set.
 */
package collection.create

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.collections.post.create.di.CreatingCollectionModelComponent

internal class CreatingCollectionViewModel(
    val factory: CreatingCollectionModelComponent.Factory
) : ViewModel() {

    var component: CreatingCollectionModelComponent? = null

    public override fun onCleared() {
        return component?.model?.cancelScope() ?: Unit
    }
}
