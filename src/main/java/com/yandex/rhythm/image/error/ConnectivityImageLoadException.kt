/*
 * An ImageLoadException that also keeps its url as its own property.
 */
package com.yandex.rhythm.image.error

class ConnectivityImageLoadException(message: String, cause: Throwable, val url: String) : ImageLoadException(message, cause, url)
