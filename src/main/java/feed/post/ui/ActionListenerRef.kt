/*
 * Function-reference object whose invocation forwards a Boolean to onSelectedChanged on its bound
 * receiver, cast to FeedPostPresenter.PostActionCallback.
 */
package feed.post.ui

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ActionListenerRef(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Boolean) -> Any? {

    override fun invoke(isSelected: Boolean) {
        (receiver as FeedPostPresenter.PostActionCallback).onSelectedChanged(isSelected)
    }
}
