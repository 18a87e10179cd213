package com.yandex.rhythm.collections.post.save.di

import app.di.RootScope
import app.model.ModelSource
import com.yandex.rhythm.collections.post.save.SavingPostFragmentConfig
import savepost.ui.SavingPostViewModel

/**
 * Model scope of the saving-post sheet, built from its config and kept by the view model across
 * view recreation.
 */
@RootScope(isRoot = false)
internal interface SavingPostModelComponent : ModelSource<SavingPostViewModel> {

    override val model: SavingPostViewModel

    @RootScope.ScopeMarker
    interface Factory {
        fun create(config: SavingPostFragmentConfig): SavingPostModelComponent
    }
}
