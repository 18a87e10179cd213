/*
 * Builds a UserAction from the caller's fields and stores it through the feed DAO's capped insert,
 * off the caller's thread. The account id is read synchronously. A coroutine on Dispatchers.IO
 * then stamps the time, resolves the event source and inserts. When the insert reports removed
 * rows, the count goes to UserActionsErrorReporter. Callers get no result or failure signal.
 */
package app.tracker.useractions

import app.account.AccountManagerImpl
import app.collections.dao.DatabaseProvider
import com.yandex.rhythm.core.tracker.UserActionEventSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserActionsSaver(
    private val databaseProvider: DatabaseProvider,
    private val sourceObserver: UserActionsSourceObserver,
    private val accountManager: AccountManagerImpl,
    private val errorReporter: UserActionsErrorReporter,
    private val userActionEventSourceMapper: UserActionEventSourceMapper,
) {

    /**
     * Owned by the saver, not by any caller, so a save continues after the screen that triggered
     * it is gone.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    @Suppress("LongParameterList")
    fun saveAction(
        type: app.post2.UserAction.UserActionType,
        postId: String? = null,
        contentId: String? = null,
        djRequestId: String? = null,
        label: String? = null,
        targetJson: String? = null,
        url: String? = null,
        position: Int? = null,
        flag: Boolean? = null,
        businessId: String? = null,
        collectionId: String? = null,
        productIds: ArrayList<String>? = null,
        details: String? = null,
        eventSource: UserActionEventSource? = null,
        productId: String? = null,
    ) {
        // Read before launching, so the action is attributed to the account active at call time
        // even if it changes before the insert runs.
        val userId = accountManager.getPassportAccountId()
        scope.launch {
            val timestamp = System.currentTimeMillis()
            // An explicit source wins; otherwise the last recorded screen source is used. Unknown
            // sources end up stored as an empty source.
            val mappedSource = (eventSource ?: sourceObserver.lastSource)?.let(userActionEventSourceMapper::mapEventSource)
            // objectId takes label when present, otherwise details; sliderContentNumber is left
            // null here.
            val userAction = app.post2.UserAction(
                postId = postId,
                contentId = contentId,
                objectId = label ?: details,
                businessId = businessId,
                type = type,
                clickoutTarget = targetJson,
                clickoutUrl = url,
                postNumber = position,
                sliderContentNumber = null,
                notByUser = flag,
                djRequestId = djRequestId,
                puid = userId,
                timeMs = timestamp,
                source = mappedSource.orEmpty(),
                productsIds = productIds,
                productId = productId,
                collectionId = collectionId
            )
            // A positive result is treated as the number of actions the cap removed, and triggers
            // one overflow report.
            val deleted = databaseProvider.database.feedDao().insertActionsCapped(listOf(userAction))
            if (deleted > 0) {
                errorReporter.reportOverflow(deleted)
            }
        }
    }
}
