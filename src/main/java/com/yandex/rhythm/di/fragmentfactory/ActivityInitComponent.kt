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
internal interface ActivityInitComponent {

    val fragmentHost: FragmentHost

    val mainActivityFactory: MainActivityComponent.Factory

    /**
     * True once the first screen is ready or the splash timeout has passed.
     */
    fun isInitialized(): Boolean

    @RootScope.ScopeMarker
    interface Factory {
        fun createActivityInitComponent(
            mainActivity: MainActivity,
        ): ActivityInitComponent
    }
}
