package com.yandex.passport.internal.ui.authsdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.ActivityResultInfo
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import com.yandex.passport.internal.usecase.FetchSuggestedLanguageUseCase
import com.yandex.passport.legacy.lx.Cancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs the auth SDK flow as a chain of [BaseState]s: each state does its work off the main thread
 * and hands back the next one, until a state waits for the user (null). What the screen has to show
 * goes out through [state], and activities to start through [showActivityEvent]. The current state
 * survives process death through [onSaveInstanceState].
 */
internal class AuthSdkViewModel(
    @JvmField val eventReporter: EventReporter,
    @JvmField val accountsRetriever: BootstrappedAccountsRetriever,
    @JvmField val accountsUpdater: AccountsUpdater,
    @JvmField val clientChooser: ClientChooser,
    application: Application,
    @JvmField val authSdkProperties: AuthSdkProperties,
    @JvmField val personProfileHelper: PersonProfileHelper,
    @JvmField val suggestedLanguageUseCase: FetchSuggestedLanguageUseCase,
    savedState: Bundle?,
) : BaseViewModel() {

    @JvmField
    val applicationContext: Context = application

    /** What the screen shows; each value is applied to the fragment once. */
    @JvmField
    val state = SingleLiveEvent<AuthSdkState>()

    /** Activities the screen starts for a result (account chooser, relogin, payment auth). */
    @JvmField
    val showActivityEvent = SingleLiveEvent<ActivityResultInfo>()

    private val cancelables = ArrayList<Cancelable>()

    private var currentState: BaseState =
        savedState?.getParcelable(KEY_STATE) ?: InitialState(authSdkProperties.selectedUid)

    init {
        processStates()
    }

    /** Runs the states from the current one until one of them waits (returns null). */
    private fun processStates() {
        viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                val next = currentState.process(this@AuthSdkViewModel) ?: break
                currentState = next
            }
        }
    }

    /** The user granted the requested scopes. */
    fun accept() {
        val waiting = currentState as? WaitingAcceptState ?: return
        currentState = PermissionsAcceptedState(waiting.permissionsResult, waiting.masterAccount)
        processStates()
    }

    /** Runs again the state that stopped on an error (the retry button of the error screen). */
    fun retry() {
        processStates()
    }

    /** The user refused; the calling app gets a cancelled result. */
    fun decline() {
        state.postValue(Cancel)
    }

    /**
     * Opens the account chooser; with [forceRelogin] the chosen account has to sign in again.
     */
    fun requestAccountChange(forceRelogin: Boolean) {
        showAccountChooser(forceRelogin)
        currentState = WaitingAccountState(null, forceRelogin)
    }

    fun showAccountChooser(forceRelogin: Boolean) {
        showActivityEvent.postValue(
            ActivityResultInfo(
                { context -> GlobalRouterActivity.createLoginIntent(context, authSdkProperties.loginProperties, "AuthSdk") },
                REQUEST_CODE_CHOOSE_ACCOUNT
            )
        )
    }

    fun createReloginIntent(context: Context, uid: Uid): Intent {
        val loginProperties = authSdkProperties.loginProperties.copy(uid = uid)
        return GlobalRouterActivity.createLoginIntent(context, loginProperties, "AuthSdk")
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_CHOOSE_ACCOUNT, REQUEST_CODE_RELOGIN -> {
                val outcome = LoginOutcome.from(data, resultCode)
                if (outcome is LoginOutcome.Success) {
                    currentState = InitialState(Uid.fromPassportUid(outcome.uid))
                    processStates()
                } else if (currentState.masterAccount == null) {
                    // No account to go on with: the flow ends as cancelled.
                    state.postValue(Cancel)
                }
            }
            PaymentAuthRequiredState.REQUEST_CODE_PAYMENT_AUTH -> {
                val waiting = currentState as? WaitingPaymentAuthState ?: return
                if (resultCode == Activity.RESULT_OK) {
                    currentState = PermissionsAcceptedState(waiting.permissionsResult, waiting.masterAccount)
                    processStates()
                } else {
                    state.postValue(Cancel)
                }
            }
        }
    }

    /** A failed step: the screen shows the error for the account it happened with. */
    fun onError(throwable: Throwable, masterAccount: MasterAccount) {
        state.postValue(ErrorState(EventError(throwable.message ?: "unknown error", throwable), masterAccount))
    }

    /** Keeps a running load so it stops when the screen goes away. */
    fun track(cancelable: Cancelable) {
        cancelables.add(cancelable)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_STATE, currentState)
    }

    override fun onCleared() {
        cancelables.forEach { it.cancel() }
        cancelables.clear()
        super.onCleared()
    }

    /** Something for the screen to show, applied through its callbacks. */
    sealed interface AuthSdkState {
        fun applyTo(callbacks: AuthSdkCallbacks)
    }

    /** The account is being loaded; [account] is null until it is known. */
    class LoadingState(val account: MasterAccount?) : AuthSdkState {
        override fun applyTo(callbacks: AuthSdkCallbacks) = callbacks.onAccountReady(account)
    }

    /** The scopes are loaded and wait for the user's answer. */
    class PreloadRequest(
        val permissionsResult: ExternalApplicationPermissionsResult,
        val masterAccount: MasterAccount
    ) : AuthSdkState {
        override fun applyTo(callbacks: AuthSdkCallbacks) = callbacks.onPermissionsLoaded(permissionsResult, masterAccount)
    }

    class FinishWithResult(val result: AuthSdkResultContainer) : AuthSdkState {
        override fun applyTo(callbacks: AuthSdkCallbacks) = callbacks.onResult(result)
    }

    class ErrorState(val error: EventError, val masterAccount: MasterAccount) : AuthSdkState {
        override fun applyTo(callbacks: AuthSdkCallbacks) = callbacks.onError(error, masterAccount)
    }

    object Cancel : AuthSdkState {
        override fun applyTo(callbacks: AuthSdkCallbacks) = callbacks.onCancel()
    }

    companion object {
        private const val KEY_STATE = "state"
        const val REQUEST_CODE_RELOGIN = 400
        const val REQUEST_CODE_CHOOSE_ACCOUNT = 402
    }
}
