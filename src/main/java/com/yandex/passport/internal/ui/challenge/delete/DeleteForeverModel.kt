package com.yandex.passport.internal.ui.challenge.delete

import android.content.Context
import com.yandex.passport.api.DeleteAccountResult as DeleteForeverResult
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.core.accounts.AccountRemover
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.report.reporters.ReportSource
import com.yandex.passport.internal.ui.challenge.ChallengeBase
import com.yandex.passport.internal.ui.challenge.ChallengeHelper
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel.ChallengeState
import com.yandex.passport.internal.ui.browser.openUrlInBrowser
import com.yandex.passport.internal.ui.common.web.WebResult
import com.yandex.passport.internal.usecase.DisablePhonishUseCase
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothCloseResult
import com.yandex.passport.sloth.SlothExternalUrlResult
import com.yandex.passport.sloth.SlothFinishAccountDeletion
import com.yandex.passport.sloth.SlothResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogLevel
import logging.Logger

/**
 * The delete-forever flow of the account [callerUid], the session of a [DeleteForeverViewModel].
 * A confirmed deletion is the challenged action: where [isChallengeNeeded], the service's
 * profile/delete page (a sloth session) must confirm it first ([Output.ShowSloth]) and the account
 * leaves the device once the page reports the deletion; else it leaves the device at once
 * (AccountRemover, its tokens revoked). With the flag account_delete_new_link_android the page
 * opens as a web case instead ([Output.ShowWebCase], built by [DeleteAccountWebHelper]). A phonish
 * account is first switched off at the service ([onPhonishDelete]). The outcome goes out through [output].
 */
class DeleteForeverModel internal constructor(
    uid: Uid,
    viewModel: DeleteForeverViewModel,
    challengeHelper: ChallengeHelper,
    private val isChallengeNeeded: Boolean,
    private val accountRemover: AccountRemover,
    private val context: Context,
    private val deleteAccountWebHelper: DeleteAccountWebHelper,
    private val flagRepository: FlagRepository,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val disablePhonishUseCase: DisablePhonishUseCase,
) : ChallengeBase(uid, viewModel, challengeHelper, false) {

    /** What the user did on the delete-forever screen. */
    sealed interface DeleteForeverEvent {
        /** Went back: nothing is deleted. */
        object Back : DeleteForeverEvent

        /** Went on past a deletion that already happened. */
        object Proceed : DeleteForeverEvent

        /** Confirmed the deletion. */
        object DeleteForeverConfirmed : DeleteForeverEvent

        /** Dismissed the screen: nothing is deleted. */
        object Dismiss : DeleteForeverEvent

        /** The screen failed with [error]. */
        class Error(val error: Throwable) : DeleteForeverEvent
    }

    /** What the flow is told from outside its own steps. */
    sealed interface Update {
        /** The flow ends with [result]. */
        class Finish(val result: DeleteForeverResult) : Update

        /** Back to the question whether to delete. */
        object Reset : Update
    }

    /** What the screen shows. */
    sealed interface Output {
        /** The question whether to delete. */
        object Confirm : Output

        /** The deletion runs. */
        object Progress : Output

        /** The service's page that confirms the deletion. */
        object ShowSloth : Output

        /** The service's page that confirms the deletion, as a web case: true once it has deleted. */
        class ShowWebCase(val webCase: WebResult<Boolean>) : Output

        /** The flow ended with [result]. */
        class Finish(val result: DeleteForeverResult) : Output
    }

    class Outputs {
        val flow = MutableSharedFlow<Output>(replay = 1)
    }

    val output = Outputs()

    val updates = MutableSharedFlow<Update>(extraBufferCapacity = 1)

    init {
        scope.launch {
            updates.collect {
                when (it) {
                    is Update.Finish -> output.flow.emit(Output.Finish(it.result))
                    Update.Reset -> output.flow.emit(Output.Confirm)
                }
            }
        }
    }

    override fun getUid(): Uid = callerUid

    /** The user confirmed: the challenged action runs. */
    fun deleteForever() {
        scope.launch { emitState() }
    }

    fun dismiss() {
        scope.launch { updates.emit(Update.Finish(DeleteForeverResult.Cancelled)) }
    }

    override suspend fun loadChallenge(): ChallengeState.Result = ChallengeState.Result(performChallengedAction())

    /** Opens the confirming page where it is needed, else deletes; true once either has begun. */
    suspend fun performChallengedAction(): Boolean {
        when {
            accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(callerUid)?.isPhonish == true -> onPhonishDelete()
            !isChallengeNeeded -> finishSuccessDelete()
            flagRepository[FeatureFlags.accountDeleteNewLinkAndroid] -> createDeleteWebCase()
            else -> output.flow.emit(Output.ShowSloth)
        }
        return true
    }

    /** A phonish account is switched off at the service with its master token (a failure there is ignored), then leaves the device. */
    suspend fun onPhonishDelete() {
        output.flow.emit(Output.Progress)
        accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(callerUid)?.let {
            disablePhonishUseCase.execute(DisablePhonishUseCase.Params(it))
        }
        finishSuccessDelete()
    }

    /** The delete page as a web case, opened signed in as the account. */
    suspend fun createDeleteWebCase() {
        output.flow.emit(Output.Progress)
        checkAndEmit(deleteAccountWebHelper.createDeleteWebView(callerUid))
    }

    /** Shows [webCase] and waits for its outcome; without one (no sign-in url) the deletion fails. */
    suspend fun checkAndEmit(webCase: WebResult<Boolean>?) {
        if (webCase == null) {
            updates.emit(Update.Finish(DeleteForeverResult.Failed(IllegalStateException("no delete page"))))
            return
        }
        output.flow.emit(Output.ShowWebCase(webCase))
        listenForResult(this, webCase)
    }

    /** [url] opened signed in as the account. */
    @JvmName("requireAuthUrl")
    suspend fun requireAuthUrl(url: CommonUrl): CommonUrl = challengeHelper.requireAuthUrl(callerUid, url)

    /** Takes the account off the device (AccountRemover blocks until the system is done). */
    suspend fun finishSuccessDelete() {
        output.flow.emit(Output.Progress)
        val outcome = withContext(Dispatchers.IO) {
            runCatching { accountRemover.removeAccount(callerUid, true, ReportSource.DELETE_ACCOUNT_USE_CASE) }
        }
        updates.emit(Update.Finish(outcome.fold({ DeleteForeverResult.Success }, { DeleteForeverResult.Failed(it) })))
    }

    fun onSlothState(state: Any?) {
        if (Logger.isEnabled()) Logger.log(LogLevel.DEBUG, null, "delete forever page state: $state")
    }

    /** The page's outcome: the deletion done at the service, closed, or failed; its outside links open in the browser. */
    suspend fun onSlothResult(result: SlothResult) {
        when (result) {
            SlothFinishAccountDeletion -> finishSuccessDelete()
            SlothCloseResult -> updates.emit(Update.Finish(DeleteForeverResult.Cancelled))
            is SlothExternalUrlResult -> openUrlInBrowser(context, result.url.urlString)
            else -> updates.emit(Update.Finish(DeleteForeverResult.Failed(IllegalStateException("delete forever page: $result"))))
        }
    }

    /** The page asks for a sign-in of its own, which this screen has not. */
    suspend fun onSlothAuthAction(action: SlothAuthAction) {
        updates.emit(Update.Finish(DeleteForeverResult.Failed(IllegalStateException("$action is not supported at delete forever"))))
    }

    companion object {
        /** The web case's outcome: the page deleted the account (status=success), else nothing is deleted. */
        @JvmStatic
        suspend fun listenForResult(model: DeleteForeverModel, webCase: WebResult<Boolean>) {
            if (webCase.result().await() == true) model.finishSuccessDelete()
            else model.updates.emit(Update.Finish(DeleteForeverResult.Cancelled))
        }
    }
}
