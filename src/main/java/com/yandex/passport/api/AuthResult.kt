package com.yandex.passport.api

/**
 * How a passport web screen (such as the user menu) ended, as told to the app that opened it.
 */
public sealed interface AuthResult {
    /** The user left the screen without choosing anything. */
    public object Cancelled : AuthResult

    /** The screen failed with [throwable]. */
    public data class Error(val throwable: Throwable) : AuthResult
}
