package com.yandex.rhythm.compose.di

import app.di.RootScope
import navigation.ContainerSizeProvider
import view.ViewRefresher

/**
 * Child scope, not a root one; each instance is built through Factory from the ViewRefresher it is
 * given.
 */
@RootScope(isRoot = false)
interface ComposeFragmentComponent {
    val scope: ContainerSizeProvider
    val modules: ArrayList<Any>

    @RootScope.ScopeMarker
    interface Factory {
        fun createComponent(
            composeFragment: ViewRefresher,
        ): ComposeFragmentComponent
    }
}
