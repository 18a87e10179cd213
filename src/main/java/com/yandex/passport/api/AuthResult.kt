package com.yandex.passport.api

/**
 * How a passport web screen (such as the user menu) ended, as told to the app that opened it.
 */
public sealed interface AuthResult {
    /** The user left the screen without choosing anything. */
    public object Cancelled : AuthResult

    /** The screen failed with [throwable]. */
    public data class Error(val throwable: Throwable) : AuthResult

    /** The page failed with its error [code] and [message]. */
    public data class Failure(val code: String, val message: String) : AuthResult

    /** The user chose the menu's [item]; [params] is the item's result as the page gave it. */
    public data class Item(val item: String, val params: String?) : AuthResult
}
