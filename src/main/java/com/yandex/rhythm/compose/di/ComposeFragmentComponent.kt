package com.yandex.rhythm.compose.di

import app.di.RootScope
import com.yandex.rhythm.compose.ComposeFragment
import app.navigation2.RouteScreen
import loading.ContainerSizeProvider

/**
 * Child scope, not a root one; each instance is built through Factory from the compose fragment it
 * is given.
 */
@RootScope(isRoot = false)
interface ComposeFragmentComponent {
    val scope: ContainerSizeProvider
    val modules: ArrayList<Any>

    /** Route screens the fragment's NavHost registers as destinations. */
    fun screens(): Set<RouteScreen>

    @RootScope.ScopeMarker
    interface Factory {
        fun createComponent(
            composeFragment: ComposeFragment,
        ): ComposeFragmentComponent
    }
}
