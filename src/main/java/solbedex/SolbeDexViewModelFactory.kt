package solbedex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.yandex.rhythm.business.post.draft.di.SolbeDexModelComponent

/**
 * Always builds SolbeDexViewModel whatever class is requested, so it must only be used for that
 * type.
 */
class SolbeDexViewModelFactory(
    private val factory: SolbeDexModelComponent.Factory,
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked; asking for another ViewModel type fails at the caller's use site.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return SolbeDexViewModel(factory = factory) as T
    }
}
