package app.core

import app.screen.destination.TabIdMapper
import lifecycle.SplashScreenKeepCondition

/**
 * The application as its screens see it: they mark the start ready through it.
 */
interface AppComponentProvider {
    fun readyState(): SplashScreenKeepCondition

    /** Maps bottom bar tabs to their navigation ids; screens pick their transition by it. */
    fun destinationFactory(): TabIdMapper?
}
