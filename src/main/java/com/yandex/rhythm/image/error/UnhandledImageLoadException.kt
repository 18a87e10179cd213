/*
 * The only ImageLoadException variant whose source may be null.
 */
package com.yandex.rhythm.image.error

class UnhandledImageLoadException(message: String, cause: Throwable, source: String?) : ImageLoadException(message, cause, source)
