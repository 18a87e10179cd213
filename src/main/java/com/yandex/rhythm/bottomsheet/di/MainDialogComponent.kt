/*
 * Declares a component created from the main dialog fragment and its config, exposing a
 * MainDialogRouter and, under the name presenter, a NavigationRouter.
 */
package com.yandex.rhythm.bottomsheet.di

import com.yandex.rhythm.bottomsheet.MainDialogFragment
import com.yandex.rhythm.bottomsheet.MainDialogFragmentConfig
import app.di.RootScope
import maindialog.MainDialogRouter
import app.navigation2.NavigationRouter

@RootScope(isRoot = false)
interface MainDialogComponent {
    @RootScope.ScopeMarker
    fun interface Factory {
        fun create(
            fragment: MainDialogFragment,
            config: MainDialogFragmentConfig,
        ): MainDialogComponent
    }

    val router: MainDialogRouter
    val presenter: NavigationRouter
}
