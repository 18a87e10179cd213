/*
 * Cancels a load deferred until attach. It unregisters the attach listener so no load starts
 * later, then cancels any job already started.
 */
package app.image2

import android.widget.ImageView
import app.core.Disposable
import kotlin.jvm.internal.Ref

internal class DetachCancelHandle(
    private val view: ImageView,
    private val listener: ViewAttachListener,
    private val jobRef: Ref.ObjectRef<Disposable?>
) : Disposable {

    override fun cancel() {
        view.removeOnAttachStateChangeListener(listener)
        jobRef.element?.cancel()
    }
}
