package app.ui.player

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.image2.ImageLoadListener
import app.image2.ImageSource
import app.image2.loadInto
import com.yandex.rhythm.image.error.ImageLoadException
import gesture.combinedClickable

/**
 * The content of a slider photo page: the image at the holder's current URL fills the page. Once
 * it is shown the holder's ready callback runs, and a failed load goes to the holder's error
 * handler; its taps go to the holder (a double tap likes the post). Without a URL (an unbound
 * holder) nothing is shown.
 */
class PlaySliderPhotoAction(private val holder: ImageItemViewHolder) {

    val content: @Composable () -> Unit = { Content() }

    @Composable
    fun Content() {
        // Reading the state here recomposes the page whenever bind or unbind changes the URL.
        val url = holder.imageUrlState.value ?: return
        AndroidView(
            factory = { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER } },
            modifier = Modifier.fillMaxSize().combinedClickable(holder),
            update = { imageView ->
                imageView.loadInto(
                    object : ImageLoadListener.ImageLoadCallback {
                        override fun onSuccess(drawable: Drawable) {
                            holder.onContentReady?.invoke()
                        }

                        override fun onError(exception: ImageLoadException) {
                            holder.errorHandler?.invoke(exception)
                        }
                    },
                    ImageSource.Url(url),
                    null,
                    null
                )
            }
        )
    }
}
