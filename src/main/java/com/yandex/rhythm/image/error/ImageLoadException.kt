/*
 * Sealed base for image load errors, holding a message, a required cause and a nullable source.
 */
package com.yandex.rhythm.image.error

sealed class ImageLoadException(override val message: String, override val cause: Throwable, val source: String?) : Exception()
