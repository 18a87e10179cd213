/*
 * Declares the closed set of player errors. Most subclasses only wrap a cause and take its message
 * as their own, so a null cause leaves the message null. FrameDropDetected and the DRM proxy error
 * instead build a message from their fields. Being sealed, the type lets a when cover every case,
 * with DrmThrowable grouping the DRM ones.
 */
package ru.yandex.video.player

/**
 * Errors the video player reports to its observers; error handlers pick them by class.
 */
sealed class PlaybackException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {

    /**
     * Like every wrapper below, passes the cause's message up; without a cause, both message and
     * cause are null.
     */
    class ErrorNoInternetConnection(cause: Throwable? = null) : PlaybackException(cause?.message, cause)

    class ErrorCache(cause: Throwable? = null) : PlaybackException(cause?.message, cause)

    class ErrorBehindLiveWindow(cause: Throwable? = null) : PlaybackException(cause?.message, cause)

    class ErrorInstantiatingDecoder(cause: Throwable? = null) : PlaybackException(cause?.message, cause)

    class ErrorNoPrepare(cause: Throwable? = null) : PlaybackException(cause?.message, cause)

    class ErrorPlaylistReset(cause: Throwable? = null) : PlaybackException(cause?.message, cause)

    class ErrorPlaylistStuck(cause: Throwable? = null) : PlaybackException(cause?.message, cause)

    class ErrorSeekPosition(cause: Throwable? = null) : PlaybackException(cause?.message, cause)

    /**
     * A cancellation is reported as an error too, so observers that handle every PlaybackException
     * also see it.
     */
    class Cancellation(cause: Throwable? = null) : PlaybackException(cause?.message, cause)

    class WrongCallbackThread(cause: Throwable? = null) : PlaybackException(cause?.message, cause)

    class AdaptationSetsCountChanged(cause: Throwable? = null) : PlaybackException(cause?.message, cause)

    class RepresentationCountChanged(cause: Throwable? = null) : PlaybackException(cause?.message, cause)

    class HLSLiveRequestsStartOutOfLiveWindow(cause: Throwable? = null) : PlaybackException(cause?.message, cause)

    /** [count] frames of the [trackType] ("audio" or "video") track were dropped within [periodMs]. */
    class FrameDropDetected(val trackType: String, val count: Int, val periodMs: Long) :
        PlaybackException("$trackType frame drop: $count frames per $periodMs ms")

    /** DRM failures: the session, the license proxy or the device's DRM support. */
    sealed class DrmThrowable(message: String? = null, cause: Throwable? = null) : PlaybackException(message, cause) {

        // The DRM wrappers follow the same pattern under DrmThrowable, so a handler can catch all
        // of them through that type.
        class ErrorSession(cause: Throwable? = null) : DrmThrowable(cause?.message, cause)

        class MediaResourceBusy(cause: Throwable? = null) : DrmThrowable(cause?.message, cause)

        class ErrorDrmUnsupportedScheme(cause: Throwable? = null) : DrmThrowable(cause?.message, cause)

        class ErrorDrmNotSupported(cause: Throwable? = null) : DrmThrowable(cause?.message, cause)

        // For an unclassified DRM failure, the cause, when given, is the only detail kept.
        class ErrorDrmUnknown(cause: Throwable? = null) : DrmThrowable(cause?.message, cause)

        /** The license proxy answered [responseCode] (-1 when it could not be reached). */
        class ErrorDrmProxyConnection(
            val responseCode: Int,
            message: String? = null,
            throwable: Throwable? = null,
        ) : DrmThrowable(message ?: "DRM proxy connection failed: $responseCode", throwable)
    }
}
