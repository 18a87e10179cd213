package feed.post.ui

import com.yandex.rhythm.image.error.ImageLoadException
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ImageLoadErrorRef(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (ImageLoadException) -> Any? {

    /**
     * The bound receiver must implement ImageLoadCallback; only onError is called, never the
     * thumbnail or avatar variants.
     */
    override fun invoke(error: ImageLoadException) {
        (receiver as FeedPostPresenter.ImageLoadCallback).onError(error)
    }
}
