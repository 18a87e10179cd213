/*
 * Uploads stored user actions in the background and removes them from the database once the server
 * accepts them or rejects them for good. A timer started in the constructor calls sync every 20
 * seconds. Each call launches syncInternal on the IO scope, unless an earlier run is still active.
 * A second collector refreshes userId whenever the account's business state emits, and each run
 * reads one snapshot of that value.
 */
package app.tracker.useractions

import android.util.Log
import app.account.AccountManagerImpl
import app.collections.dao.DatabaseProvider
import app.network.api.NetworkResult
import app.network.api.PostsApi
import app.network.api.safeApiCall
import app.network.call.reportSimpleError
import app.post2.UserAction
import com.yandex.rhythm.BuildConfig
import com.yandex.rhythm.network.model.feed.UserActionsBody
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UserActionsSynchronizer(
    private val feedApi: PostsApi,
    private val databaseProvider: DatabaseProvider,
    internal val accountManager: AccountManagerImpl,
    ioDispatchers: IoDispatchers,
    defaultDispatchers: DefaultDispatchers,
    private val userActionMapper: UserActionDtoMapper,
    private val errorReporter: UserActionsErrorReporter,
) {

    private val ioScope = CoroutineScope(ioDispatchers)
    private val defaultScope = CoroutineScope(defaultDispatchers)
    /**
     * Set while a syncInternal job is in flight and cleared only when that job completes or its
     * launch throws.
     */
    private val isSyncing = AtomicBoolean(false)

    @Volatile
    internal var syncJob: Job? = null

    @Volatile
    internal var userId: String? = accountManager.getPassportAccountId()

    init {
        // Scheduled sync every 20 seconds
        defaultScope.launch {
            while (true) {
                delay(20_000L)
                sync()
            }
        }
        defaultScope.launch {
            // collectLatest cancels the previous handler on each new emission, so userId tracks
            // the latest account state.
            accountManager.businessState.collectLatest {
                userId = accountManager.getPassportAccountId()
            }
        }
    }

    /**
     * Returns as soon as the job is launched, without waiting for the upload. A call made while a
     * run is active is dropped, not queued.
     */
    suspend fun sync() {

        if (!isSyncing.compareAndSet(false, true)) return

        try {
            syncJob = ioScope.launch {
                syncInternal()
            }.apply { invokeOnCompletion { isSyncing.set(false) } }
        } catch (e: Throwable) {
            // The flag is cleared when the job finishes, or here if the launch itself fails, so
            // syncInternal runs do not overlap.
            isSyncing.set(false)
            throw e
        }
    }

    private fun deleteSyncedActions(userActions: List<UserAction>) {
        // Deletes by id, so rows inserted after the batch was read stay for the next run.
        databaseProvider.database.feedDao().deleteEntries(
            userActions.map { it.id }
        )
    }

    private suspend fun syncInternal() {

        // Local snapshot, so the prune and the rest of this run use one user id even if the
        // collector changes the field meanwhile.
        val userId = userId

        // Pruning and reading share one transaction, so the read never sees rows that the prune
        // removes.
        val dbUserActions = databaseProvider.database.runInTransaction(Callable {
            databaseProvider.database.feedDao().apply {
                // With no account id, every stored action is cleared instead of being sent.
                if (userId == null) {
                    clearAll()
                } else {
                    deleteFilter(userId)
                }
            }
            databaseProvider.database.feedDao().getAllEntries()
        })

        // Nothing to send, so no request is made.
        if (dbUserActions.isEmpty()) {
            return
        }

        val body = UserActionsBody(dbUserActions.map(userActionMapper::toDto))

        val result = safeApiCall {
            feedApi.sendUserActions(body)
        }

        when (result) {

            is NetworkResult.Success -> {
                deleteSyncedActions(dbUserActions)
            }

            is NetworkResult.Failure -> {

                val e = result.exception

                errorReporter.reporter.reportSimpleError(
                    sourcePrefix = "user_actions_send",
                    service = "user_actions_tracker",
                    exception = e
                )

                // HTTP client errors other than 401 drop the batch. A 400 deletes it, while a 401
                // or a 503 keeps the rows for the next scheduled attempt.
                if (e.requestInfo.httpCode in 400..499 && e.requestInfo.httpCode != 401) {
                    // critical error for this batch, just remove batch from db
                    if (BuildConfig.DEBUG) {
                        Log.e("UserActionsSynchronizer", "Critical error on sending user actions. Batch will be removed.", e)
                    }
                    deleteSyncedActions(dbUserActions)
                }

            }
        }
    }
}
