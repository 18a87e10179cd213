/*
 * Reacts to a collection cover load: a loaded cover shows the footer icon, while a failed load is
 * reported through the delegate's errorReporter and hides the icon.
 */
package collection.ui

import android.graphics.drawable.Drawable
import android.view.View
import app.image2.ImageLoadListener
import com.yandex.rhythm.image.error.ImageLoadException
import ui.reportImageLoadError
import viewbinding.CardFooterBinding

class CollectionCoverCallback(
    private val binding: CardFooterBinding,
    private val delegate: CollectionItemDelegate,
) : ImageLoadListener.ImageLoadCallback {
    /**
     * Nothing changes when loading starts, because the delegate has already hidden the icon before
     * it starts the load.
     */
    override fun onStart() {
    }

    override fun onSuccess(drawable: Drawable) {
        binding.icon.visibility = View.VISIBLE
    }

    override fun onError(exception: ImageLoadException) {
        delegate.errorReporter.reporter.reportImageLoadError(
            exception,
            "collection_preview",
            "collection",
        )
        binding.icon.visibility = View.GONE
    }
}
