/*
 * A no-argument bound function reference whose invoke casts its receiver to PostActionCallback and
 * calls onLongTap on it.
 */
package feed.post.ui

import kotlin.jvm.internal.FunctionReferenceImpl

public class ProfileClickListener(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke() {
        (this.receiver as FeedPostPresenter.PostActionCallback).onLongTap()
    }
}
