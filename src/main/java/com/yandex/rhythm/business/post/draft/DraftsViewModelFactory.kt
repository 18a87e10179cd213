package com.yandex.rhythm.business.post.draft

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.yandex.rhythm.business.post.draft.di.DraftsModelComponent

/**
 * Always builds DraftsViewModel whatever class is requested, so it must only be used for that
 * type.
 */
class DraftsViewModelFactory(
    private val factory: DraftsModelComponent.Factory,
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked; asking for another ViewModel type fails at the caller's use site.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return DraftsViewModel(factory = factory) as T
    }
}
