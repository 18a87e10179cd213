package app.feed.post.ui

import feed.post.ui.FeedPostPresenter
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A reference to the post's status label click: calls onTap on the bound receiver, which must be
 * a PostActionCallback.
 */
internal class ClickHandlerRef(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {

    override fun invoke() {
        (receiver as FeedPostPresenter.PostActionCallback).onTap()
    }
}
