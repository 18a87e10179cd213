/*
 * An ImageLoadException that also carries the url and an integer code.
 */
package com.yandex.rhythm.image.error

class HttpImageLoadException(message: String, cause: Throwable, val url: String, val code: Int) : ImageLoadException(message, cause, url)
