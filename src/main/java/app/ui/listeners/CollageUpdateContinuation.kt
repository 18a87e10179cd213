/*
 * Renders a collage off the main thread, then shows the result or, on failure, reports the error
 * and shows a placeholder.
 */
package app.ui.listeners

import android.graphics.Bitmap
import com.yandex.rhythm.core.view.CollageShapeableImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollageUpdateContinuation(
    private val collageView: CollageShapeableImageView,
    private val width: Int,
    private val height: Int,
    private val bitmaps: List<Bitmap>,
) {

    suspend fun update() {
        // Only rendering runs on Dispatchers.Default; the view calls after it run in the caller's
        // context.
        val bitmap = withContext(Dispatchers.Default) {
            CollageRenderContinuation(
                collageView,
                width,
                height,
                bitmaps
            ).render()
        }
        bitmap.onSuccess(collageView::setImageBitmap)
        bitmap.onFailure { throwable ->
            collageView.component.reportError2(
                TAG,
                throwable.message.orEmpty(),
                throwable
            )
            collageView.setImageResource(collageView.placeholderRes)
        }
        // Images are cleared whether rendering succeeded or failed.
        collageView.images = emptyList()
    }

    companion object {
        private const val TAG = "CollageShapeableImageView"
    }
}
