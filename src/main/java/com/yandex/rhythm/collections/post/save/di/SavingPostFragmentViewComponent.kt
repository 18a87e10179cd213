package com.yandex.rhythm.collections.post.save.di

import android.view.View
import app.di.RootScope
import com.yandex.rhythm.collections.post.save.SavingPostFragment
import savepost.ui.SavingPostComponent

/**
 * View scope of the saving-post sheet, built per fragment view over the kept model component.
 */
@RootScope(isRoot = false)
internal interface SavingPostFragmentViewComponent {

    val viewModel: SavingPostComponent

    @RootScope.ScopeMarker
    interface Factory {
        fun create(
            fragment: SavingPostFragment,
            view: View,
            modelComponent: SavingPostModelComponent,
        ): SavingPostFragmentViewComponent
    }
}
