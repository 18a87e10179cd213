package app.dispatch

import android.graphics.Bitmap
import com.yandex.passport.internal.network.requester.ImageLoadingClient
import com.yandex.passport.legacy.lx.ValueMapper

/**
 * Merged continuation of the login SDK's task chains; [kind] names the step, and owner and
 * argument are cast to its types. The app builds kind 4: an image the owning [ImageLoadingClient]
 * loaded from the url in argument is kept in the client's cache under that url and passed on.
 */
class CallbackDispatcher(
    val owner: Any?,
    private val kind: Int,
    val argument: Any?,
) : ValueMapper {

    override fun map(input: Any?): Any? {
        val bitmap = input as Bitmap
        (owner as ImageLoadingClient).putCached(argument as String, bitmap)
        return bitmap
    }
}
