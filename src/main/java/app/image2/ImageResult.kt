/*
 * Outcome of one image load: the drawable on success, or the load exception.
 */
package app.image2

import android.graphics.drawable.Drawable
import com.yandex.rhythm.image.error.ImageLoadException

sealed interface ImageResult {
    class Success(
        val drawable: Drawable,
    ) : ImageResult

    class Error(
        val exception: ImageLoadException,
    ) : ImageResult
}
