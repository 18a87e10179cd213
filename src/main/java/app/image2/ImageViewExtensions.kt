/*
 * Starts image loads on an ImageView through the shared ImageLoadListener.instance.
 * loadWithCallback reports only errors, to a lambda.
 */
package app.image2

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.core.Disposable
import com.yandex.rhythm.image.error.ImageLoadException

fun ImageView.loadInto(
    listener: ImageLoadListener.ImageLoadCallback,
    source: ImageSource<*>,
    width: Int?,
    height: Int?
): Disposable = ImageLoadListener.instance.enqueue(
    listener,
    source,
    this,
    width,
    height
)

fun ImageView.loadWithCallback(
    imageSource: ImageSource<*>,
    placeholderRes: Int?,
    errorRes: Int?,
    onError: (exception: ImageLoadException) -> Unit
): Disposable {
    // The placeholder and error resource ids travel in the width and height slots: for a Null
    // source enqueue shows the placeholder id, and otherwise they reach loadOrJoin as width and
    // height.
    return loadInto(
        listener = object : ImageLoadListener.ImageLoadCallback {
            override fun onSuccess(drawable: Drawable) = Unit

            override fun onError(exception: ImageLoadException) = onError.invoke(exception)

            override fun onStart() = Unit
        },
        source = imageSource,
        width = placeholderRes,
        height = errorRes
    )
}
