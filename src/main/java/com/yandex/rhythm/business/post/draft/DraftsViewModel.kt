package com.yandex.rhythm.business.post.draft

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.business.post.draft.di.DraftsModelComponent

class DraftsViewModel(
    val factory: DraftsModelComponent.Factory,
) : ViewModel() {

    var component: DraftsModelComponent? = null

    /**
     * The component is built on the first call and kept, so later views get the same model.
     */
    fun getComponent(config: DraftsFragmentConfig): DraftsModelComponent =
        component ?: factory.create(config).also { component = it }

    /**
     * The model scope is cancelled only when the view model is finally cleared, not on view
     * recreation.
     */
    override fun onCleared() {
        component?.model?.cancelScope()
    }
}
