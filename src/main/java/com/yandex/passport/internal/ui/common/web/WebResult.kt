package com.yandex.passport.internal.ui.common.web

import kotlinx.coroutines.Deferred

/**
 * A page the login screens open in their web view and wait on: the web view client reports page
 * starts, errors and the return URL to it, and [result] completes once the page has answered.
 */
interface WebResult<D> {

    enum class ErrorType { NETWORK, SSL, UNKNOWN }

    /** The page the web view opens first. */
    val startUrl: String

    /** Reaching this page ends the case. */
    val returnUrl: String

    /** What the web view loads when the case is bound. */
    val url: String get() = startUrl

    /** Whether the screen closes once the return page is reached. */
    val finishOnReturn: Boolean get() = true

    /** Whether the screen holds the orientation while the page is shown. */
    val shouldLockOrientation: Boolean get() = false

    /** Whether the user may close the page before it answers. */
    fun isClosable(): Boolean = true

    /** The account site whose pages stay inside the web view. */
    fun webAmUrl(): String = startUrl

    fun result(): Deferred<Boolean?>

    fun onReturnUrl(returnUrl: String)

    fun loadUrl(url: String)

    fun onPageStarted(url: String)

    fun onError(error: ErrorType)

    fun isSameUrl(currentUrl: String): Boolean
}
