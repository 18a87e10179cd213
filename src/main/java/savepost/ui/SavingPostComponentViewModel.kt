package savepost.ui

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.collections.post.save.SavingPostFragmentConfig
import com.yandex.rhythm.collections.post.save.di.SavingPostModelComponent

/**
 * Holds the DI component across configuration changes; the model scope lives until this ViewModel
 * is cleared.
 */
internal class SavingPostComponentViewModel(
    val factory: SavingPostModelComponent.Factory,
) : ViewModel() {

    var component: SavingPostModelComponent? = null

    /**
     * The model component is created from the config on the first view and reused by later views.
     */
    fun component(config: SavingPostFragmentConfig): SavingPostModelComponent =
        component ?: factory.create(config).also { component = it }

    override fun onCleared() {
        // Null if no component was ever assigned, in which case nothing is cancelled.
        component?.model?.cancelScope()
    }
}
