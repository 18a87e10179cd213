/*
 * Represents DRM loading failures as IOExceptions of two kinds: provisioning request failures and
 * diagnostic errors with a fatal flag.
 */
package ru.yandex.video.player.drm

import java.io.IOException

/**
 * Without a message, the cause's string becomes the message.
 */
internal sealed class DrmLoadException(cause: Throwable, message: String? = null) :
    IOException(message ?: cause.toString(), cause) {

    class ErrorProvisionRequestException(cause: Throwable) : DrmLoadException(cause)

    class ErrorDiagnostic(val isFatal: Boolean, val error: String, cause: Throwable) :
        DrmLoadException(cause, "isFatal: $isFatal, error: $error")

}
