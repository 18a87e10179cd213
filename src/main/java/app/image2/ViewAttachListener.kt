/*
 * Defers an image load until the view is attached. On attach it unregisters itself, starts the
 * load through loadOrJoin, and stores the Disposable in jobRef, where a handle holding the same
 * ref can cancel it.
 */
package app.image2

import android.view.View
import android.widget.ImageView
import app.core.Disposable
import kotlin.jvm.internal.Ref

internal class ViewAttachListener(
    private val view: ImageView,
    private val jobRef: Ref.ObjectRef<Disposable?>,
    private val imageView: ImageView,
    private val loader: CoilImageLoader,
    private val drawableProvider: ImageSource<*>,
    private val listener: ImageLoadListener.ImageLoadCallback?,
    private val width: Int?,
    private val height: Int?
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Removing the listener first means a second attach does not start another load.
        view.removeOnAttachStateChangeListener(this)
        jobRef.element = loader.loadOrJoin(
            imageView = imageView,
            context = imageView.context,
            source = drawableProvider,
            callback = listener,
            width = width,
            height = height,
        )
    }

    /**
     * Detaching does nothing, so a load that has already started keeps running.
     */
    override fun onViewDetachedFromWindow(v: View) = Unit
}
