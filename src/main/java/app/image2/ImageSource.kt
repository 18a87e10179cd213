/*
 * Where an image comes from: an Android Uri, a URL string, or Null, whose value is null.
 */
package app.image2

sealed interface ImageSource<T> {
    val value: T

    data class Uri(override val value: android.net.Uri) : ImageSource<android.net.Uri>

    data class Url(override val value: String) : ImageSource<String>

    data object Null : ImageSource<Nothing?> {
        override val value: Nothing?
            get() = null
    }
}
