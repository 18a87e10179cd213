/*
 * Declares the view-level component for creating a product post; its factory combines the
 * fragment, the inflated screen view and the model component, and the result exposes the binding
 * that the fragment starts and later releases.
 */
package com.yandex.rhythm.collections.post.product.create.di

import android.view.View
import com.yandex.rhythm.collections.post.product.create.CreatingProductPostBinding
import app.di.RootScope
import com.yandex.rhythm.collections.post.product.create.CreatingProductPostFragment

@RootScope(isRoot = false)
internal interface CreatingProductPostFragmentViewComponent {

    val presenter: CreatingProductPostBinding

    @RootScope.ScopeMarker
    interface Factory {
        fun create(
            fragment: CreatingProductPostFragment,
            fragmentView: View,
            modelComponent: CreatingProductPostModelComponent,
        ): CreatingProductPostFragmentViewComponent
    }
}
