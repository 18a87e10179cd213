package com.yandex.rhythm.di.application

import core.CoreDependencies
import screens.ScreenDestinations

/**
 * Holds the application's shared dependencies; each is made once, on first request.
 */
class ApplicationDependencies {
    private val coreDependencies by lazy { CoreDependencies() }
    private val screenDestinations by lazy { ScreenDestinations() }

    fun coreDependencies(): CoreDependencies = coreDependencies

    fun screenDestinations(): ScreenDestinations = screenDestinations
}
