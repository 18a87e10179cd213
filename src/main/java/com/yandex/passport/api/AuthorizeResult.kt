/*
 * Represents an authorization outcome: cancellation, a failure holding its throwable, or a URL to
 * open with its purpose.
 */
package com.yandex.passport.api

public sealed interface AuthorizeResult {
    public object Cancelled : AuthorizeResult

    public data class FailedWithException(val throwable: Throwable) : AuthorizeResult

    public data class OpenUrl(val url: String, val purpose: String) : AuthorizeResult
}
