/*
 * Defines the application-wide component, which ApplicationStartComponent's
 * applicationComponentFactory produces. It exposes shared services such as the account manager,
 * the image loader, the database and a list of ComponentCreatedListener. It also opens the next
 * level down: activityInitFactory builds an ActivityInitComponent for a MainActivity, and that
 * component's factory in turn yields the MainActivityComponent.
 */
package com.yandex.rhythm.di.application

import app.account.AccountManagerImpl
import app.core.ActivityResultBus
import app.core.FragmentHost
import app.core.LifecycleListeners
import com.yandex.rhythm.db.Database
import com.yandex.rhythm.fullscreen.FullscreenCacheFactory
import app.di.OptionalValue
import app.di.RootScope
import app.image2.CoilImageLoader
import app.navbar.BottomNavBarStackHelper
import com.yandex.rhythm.di.fragmentfactory.ActivityInitComponent
import component.ComponentCreatedListener
import lifecycle.SplashScreenKeepCondition
import ui.blur.CachedResult

@RootScope(isRoot = false)
internal interface ApplicationComponent {

    val logger: ActivityResultBus

    val imageLoader: AccountManagerImpl

    val eventBus: OptionalValue<CachedResult>

    val analytics: CoilImageLoader

    val networkClient: FragmentHost

    val preferences: BottomNavBarStackHelper

    val database: Database

    val initializers: ArrayList<ComponentCreatedListener>

    val appConfig: LifecycleListeners

    /** The image that the fullscreen image viewer shows. */
    fun cacheFactory(): FullscreenCacheFactory

    /**
     * Keeps the splash screen until the first screen is ready; screens reach it through the
     * application.
     */
    val splashScreenKeepCondition: SplashScreenKeepCondition

    /**
     * This factory takes a MainActivity, so objects tied to one activity instance belong to the
     * child component it creates rather than to this application-wide one.
     */
    val activityInitFactory: ActivityInitComponent.Factory

    @RootScope.ScopeMarker
    interface Factory {
        fun createApplicationComponent(): ApplicationComponent
    }
}
