/*
 * Starts a load that only warms the loader for source and stores its Disposable in jobRef so the
 * caller can cancel it. Success is ignored and errors go to errorCallback. It returns right after
 * starting the load, without suspending.
 */
package app.image2

import android.graphics.drawable.Drawable
import app.core.Disposable
import com.yandex.rhythm.image.error.ImageLoadException
import kotlin.jvm.internal.Ref

suspend fun preloadImage(
    jobRef: Ref.ObjectRef<Disposable?>,
    loader: CoilImageLoader,
    source: ImageSource<*>,
    errorCallback: (ImageLoadException) -> Unit
) {
    jobRef.element = loader.loadOrJoin(
        source = source,
        context = loader.application,
        callback = object : ImageLoadListener.ImageLoadCallback {
            override fun onError(exception: ImageLoadException) {
                errorCallback(exception)
            }

            override fun onCancel() = Unit

            override fun onSuccess(drawable: Drawable) = Unit
        }
    )
}
