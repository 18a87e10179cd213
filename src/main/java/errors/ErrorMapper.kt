package errors

import ru.yandex.video.player.AdException
import ru.yandex.video.player.PlaybackException

/**
 * Turns player and ad failures into the error part of a tracking event: the failure's kind and
 * message.
 */
object ErrorMapper {

    /** The error info of a failure: [code] names its class, [message] is its message if any. */
    data class ErrorInfo(
        val code: String,
        val message: String?,
    )

    fun fromPlaybackException(exception: PlaybackException): ErrorInfo =
        ErrorInfo(exception.javaClass.simpleName, exception.message)

    fun fromAdException(exception: AdException): ErrorInfo =
        ErrorInfo(exception.javaClass.simpleName, exception.message)
}
