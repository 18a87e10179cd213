package app.image2

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.core.Disposable
import app.size.Transformation
import com.yandex.rhythm.image.error.ImageLoadException

/**
 * The app's image loader: queues loads into image views and runs one-off loads.
 */
interface ImageLoadListener {

    fun enqueue(
        listener: ImageLoadCallback,
        source: ImageSource<*>,
        target: ImageView,
        width: Int?,
        height: Int?,
    ): Disposable

    suspend fun execute(
        source: ImageSource<*>,
        context: Context?,
        sizeResolver: Transformation?,
        flag: Boolean?,
        options: ImageScale?,
    ): ImageResult

    /** Outcome of one load; start and cancel are optional. */
    interface ImageLoadCallback {
        fun onStart() = Unit

        fun onSuccess(drawable: Drawable)

        fun onError(exception: ImageLoadException)

        fun onCancel() = Unit
    }

    companion object {
        /** The loader the app's image calls go through; set when the loader is created. */
        lateinit var instance: ImageLoadListener
    }
}
