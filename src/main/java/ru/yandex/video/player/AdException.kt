/*
 * Defines a closed set of exceptions for ad failures, each wrapping a cause. None of the
 * subclasses passes a message, so the message is always the cause's toString().
 */
package ru.yandex.video.player

import annotations.Experimental

sealed class AdException : Exception {

    val details: Map<String, Any?>?

    constructor(
        cause: Throwable,
        message: String? = null,
        details: Map<String, Any?>? = null
    ) : super(message ?: cause.toString(), cause) {
        this.details = details
    }

    /**
     * Only NoAd fills details, and every other subclass leaves it null.
     */
    class NoAd(cause: Throwable, details: Map<String, Any?>?) : AdException(cause, details = details)

    class PlaybackEngineError(exception: PlaybackException) : AdException(exception)

    class NoAdViewAttached(cause: Throwable) : AdException(cause)

    @Experimental
    class AdConfigNotExist(cause: Throwable) : AdException(cause)

    class AdUnknown(cause: Throwable) : AdException(cause)
}
