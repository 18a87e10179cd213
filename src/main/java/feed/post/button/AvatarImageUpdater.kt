/*
 * Crops an avatar bitmap into a circle with a round notch cut from its right edge, working off the
 * main thread, then shows the result in the view. If cropping throws, the error is reported and
 * the view shows its placeholder instead. In either case the view's loadJob is cleared at the end.
 */
package feed.post.button

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.yandex.rhythm.feed.impl.views.PostAuthorAvatarImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AvatarImageUpdater(
    private val view: PostAuthorAvatarImageView,
    private val width: Int,
    private val height: Int,
    private val bitmap: Bitmap
) {
    suspend fun update() {
        // The crop runs on Dispatchers.Default, and withContext resumes on the caller's context
        // before the view is touched.
        val result = withContext(Dispatchers.Default) {
            AvatarCircleCrop(width, height, bitmap).crop()
        }
        result.onSuccess {
            view.setImageBitmap(it)
        }
        result.onFailure {
            view.reporter.reportError2(TAG, it.message ?: "", it)
            view.setImageResource(view.placeholderRes)
        }
        // This runs after either branch, so the view never keeps a finished job.
        view.loadJob = null
    }

    private class AvatarCircleCrop(
        private val width: Int,
        private val height: Int,
        private val bitmap: Bitmap
    ) {
        fun crop(): Result<Bitmap> {
            return runCatching {
                val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
                // The output is a square with the shorter side, so 120×80 gives 80×80.
                val min = minOf(width, height)
                val minF = min.toFloat()
                val layerOffsetSmall = PostAuthorAvatarImageView.smallOffset

                val output = Bitmap.createBitmap(
                    min,
                    min,
                    bitmap.config ?: PostAuthorAvatarImageView.defaultBitmapConfig
                )
                val canvas = Canvas(output)

                canvas.drawCircle(minF / 2, minF / 2, minF / 2, paint)
                // cut a round notch out of the right edge of the circle
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                canvas.drawCircle(minF, layerOffsetSmall, PostAuthorAvatarImageView.largeOffset, paint)

                // SRC_IN keeps bitmap pixels only where the notched circle is opaque, so the photo
                // takes that shape.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                // The source is centred without scaling, so a 100 px bitmap in an 80 px square
                // starts at -10 and its overflow is clipped.
                canvas.drawBitmap(
                    bitmap,
                    minF / 2 - bitmap.width / 2f,
                    minF / 2 - bitmap.height / 2f,
                    paint
                )
                output
            }
        }
    }

    companion object {
        private const val TAG = "PostAuthorAvatarImageView"
    }
}
