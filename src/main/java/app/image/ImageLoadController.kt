/*
 * Shows an image in a shaped view while a loading view reflects its progress: a skeleton while
 * loading, hidden on success and a retry button on failure. Each load call adds a cancellable
 * request to a set. Reset cancels all of them and drops the listeners, so the same pair of views
 * can take a fresh load.
 */
package app.image

import app.core.Disposable

import app.image2.ImageLoadListener
import app.image2.loadInto
import app.image2.ImageSource

import android.graphics.drawable.Drawable
import android.view.View

import com.google.android.material.imageview.ShapeableImageView
import com.yandex.rhythm.core.view.LoadingView
import com.yandex.rhythm.image.error.ImageLoadException

import java.util.LinkedHashSet

class ImageLoadController(
    private val imageView: ShapeableImageView,
    private val loadingView: LoadingView,
) {

    /**
     * Insertion order is kept, so reset cancels requests oldest first; entries are only removed by
     * reset, so repeated loads accumulate here until then.
     */
    private val loadRequests: MutableSet<Disposable> = LinkedHashSet()

    /**
     * Receives the failure of any load started by this controller, until reset sets it back to
     * null.
     */
    var onErrorListener: ((ImageLoadException) -> Unit)? = null
    /**
     * Called after every finished load, both after onSuccess and after onError.
     */
    var onRetryListener: (() -> Unit)? = null

    /**
     * Both views start visible; the loading view's state, not its visibility, decides what it
     * shows from here on.
     */
    init {
        imageView.visibility = View.VISIBLE
        loadingView.visibility = View.VISIBLE
    }

    /**
     * A null url still starts a load, using ImageSource.Null instead of a url source, so the views
     * go through the same skeleton, hide or retry states.
     */
    fun load(imageUrl: String?) {
        // Set before the request starts so the skeleton shows at once; onStart sets it again when
        // the loader reports the start.
        loadingView.setState(LoadingView.State.SHOW_SKELETON)
        val imageSource = if (imageUrl != null) {
            ImageSource.Url(imageUrl)
        } else {
            ImageSource.Null
        }
        loadRequests.add(
            imageView.loadInto(
                object : ImageLoadListener.ImageLoadCallback {

                    override fun onStart() {
                        loadingView.setState(LoadingView.State.SHOW_SKELETON)
                    }

                    override fun onSuccess(drawable: Drawable) {
                        loadingView.setState(LoadingView.State.HIDE)
                        onRetryListener?.invoke()
                    }

                    override fun onError(exception: ImageLoadException) {
                        // On failure the retry button replaces the skeleton, and the error
                        // listener runs before the retry listener.
                        loadingView.setState(LoadingView.State.SHOW_RETRY_BUTTON)
                        onErrorListener?.invoke(exception)
                        onRetryListener?.invoke()
                    }
                },
                imageSource,
                2131100718, // color resource
                2131100718, // color resource
            )
        )
    }

    /**
     * Drops both listeners, hides the loading view and detaches its retry click handler, then
     * cancels every request added by load and empties the set.
     */
    fun reset() {
        onErrorListener = null
        onRetryListener = null
        loadingView.setState(LoadingView.State.HIDE)
        loadingView.setOnRetryClickListener(null)
        for (request in loadRequests) {
            request.cancel()
        }
        loadRequests.clear()
    }
}
