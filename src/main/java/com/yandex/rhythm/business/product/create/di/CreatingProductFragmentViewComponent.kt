/*
 * Declares the view-scoped component that builds the product-creation screen from a fragment, its
 * view and an existing model component, and exposes the resulting presenter.
 */
package com.yandex.rhythm.business.product.create.di

import android.view.View
import com.yandex.rhythm.business.product.create.CreatingProductFragment
import app.di.RootScope
import product.create.CreatingProductScreen

@RootScope(isRoot = false)
interface CreatingProductFragmentViewComponent {

    val presenter: CreatingProductScreen

    @RootScope.ScopeMarker
    interface Factory {

        fun create(
            fragment: CreatingProductFragment,
            view: View,
            modelComponent: CreatingProductModelComponent
        ): CreatingProductFragmentViewComponent
    }
}
