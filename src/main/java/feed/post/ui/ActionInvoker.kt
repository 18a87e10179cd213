/*
 * Wraps a bound function reference as a no-argument callable; invoke casts its receiver to
 * PostActionCallback and calls onTap on it.
 */
package feed.post.ui

import kotlin.jvm.internal.FunctionReferenceImpl

public class ActionInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke() {
        (this.receiver as FeedPostPresenter.PostActionCallback).onTap()
    }
}
