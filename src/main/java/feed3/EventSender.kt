/*
 * Looks up a post by id in the given state and, when it is found, sends the named event with a
 * copy of the params; otherwise it does nothing.
 */
package feed3

class EventSender(
    val model: FeedPresenter2,
    val postId: String,
    val eventName: String,
    val params: Array<String>,
    val isSilent: Boolean,
) : (FeedViewState) -> Unit {
    override fun invoke(state: FeedViewState) {
        val array = params.clone()
        val post = FeedPresenter2.findPost(state, postId)
        if (post != null) {
            model.sendPostEvent(post, eventName, array, isSilent)
        }
    }
}
