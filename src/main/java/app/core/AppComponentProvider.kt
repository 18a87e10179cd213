package app.core

import lifecycle.SplashScreenKeepCondition

/**
 * The application as its screens see it: they mark the start ready through it.
 */
interface AppComponentProvider {
    fun readyState(): SplashScreenKeepCondition
}
