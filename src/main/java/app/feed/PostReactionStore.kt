/*
 * Keeps post reactions in the local feed table for the shared reaction processor. The superclass
 * receives the database, state observer, reporting, toast, login and dispatcher pieces. This class
 * exposes the API, source observer, error reporter and event-source mapper so that the reaction
 * update task and the error reporter can reach them through the store.
 */
package app.feed

import account.LoginActionHelper
import app.collections.dao.DatabaseProvider
import app.metrica.MetricaReporter
import app.network.api.PostsApi
import app.reaction.ReactionProcessor
import app.tracker.useractions.UserActionEventSourceMapper
import app.tracker.useractions.UserActionsSourceObserver
import com.yandex.rhythm.core.ToastProvider
import feed2.ImageBindingErrorReporter

class PostReactionStore(
    databaseProvider: DatabaseProvider,
    val api: PostsApi,
    val sourceObserver: UserActionsSourceObserver,
    val errorReporter: ImageBindingErrorReporter,
    val userActionEventSourceMapper: UserActionEventSourceMapper,
    postReactionStateObserver: PostIdEmitter,
    reporter: MetricaReporter,
    toastProvider: ToastProvider,
    loginActionHelper: LoginActionHelper,
    dispatcher: kotlinx.coroutines.CoroutineDispatcher
) : ReactionProcessor(
    databaseProvider = databaseProvider,
    reactionStateObserver = postReactionStateObserver,
    reporter = reporter,
    toastProvider = toastProvider,
    loginActionHelper = loginActionHelper,
    dispatcher = dispatcher
) {
    /**
     * Passes the post id, new reaction and order count straight to the feed table's status update.
     */
    override fun applyState(itemId: String, reactionState: FeedStatus, reactionsOrderCount: Int) {
        databaseProvider.database.feedDao().updateStatus(itemId, reactionState, reactionsOrderCount)
    }

    /**
     * A post missing from the database, or stored without a reaction, reads as FeedStatus.NONE.
     */
    override fun getState(itemId: String): FeedStatus =
        databaseProvider.database.feedDao().loadPosts(listOf(itemId))
            .firstOrNull()?.post?.reactionState ?: FeedStatus.NONE
}
