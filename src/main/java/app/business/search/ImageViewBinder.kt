/*
 * Function object that loads the image at a URL into a view through the host controller's
 * imageLoader.
 */
package app.business.search

import android.view.View

class ImageViewBinder(private val receiver: SearchViewController) : (View, String) -> Unit {
    override fun invoke(imageView: View, url: String) {
        receiver.imageLoader.bind(imageView, url)
    }
}
