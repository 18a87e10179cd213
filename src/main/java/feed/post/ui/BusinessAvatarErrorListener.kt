/*
 * A bound function reference taking an ImageLoadException; invoke casts its receiver to
 * FeedPostPresenter.ImageLoadCallback and hands the exception to onRetry, so the receiver must be
 * that callback.
 */
package feed.post.ui

import com.yandex.rhythm.image.error.ImageLoadException
import kotlin.jvm.internal.FunctionReferenceImpl

public class BusinessAvatarErrorListener(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (ImageLoadException) -> Any? {
    override fun invoke(exception: ImageLoadException) {
        (this.receiver as FeedPostPresenter.ImageLoadCallback).onRetry(exception)
    }
}
