package com.yandex.rhythm.di.fragmentfactory

import app.core.FragmentHost
import app.di.RootScope
import com.yandex.rhythm.MainActivity
import com.yandex.rhythm.di.activity.MainActivityComponent

/**
 * Sits between the application and main activity scopes and is created once a MainActivity
 * instance exists.
 */
@RootScope(isRoot = false)
interface ActivityInitComponent {

    val fragmentHost: FragmentHost

    val mainActivityFactory: MainActivityComponent.Factory

    @RootScope.ScopeMarker
    interface Factory {
        fun createActivityInitComponent(
            mainActivity: MainActivity,
        ): ActivityInitComponent
    }
}
