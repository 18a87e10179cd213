package com.yandex.passport.internal.ui.bouncer.model.middleware

import android.app.Activity
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.core.accounts.AccountRemover
import com.yandex.passport.internal.report.reporters.ReportSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import com.yandex.passport.internal.ui.domik.DomikExternalAuthRequest
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.SocialConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext
import mvi.Actor

/**
 * The native steps of the bouncer (ShowMansionMiddleware opens the mansion: the web sign-in or
 * the native screens); an account chosen in the list, or signed in on the
 * sign-in screens, becomes the current account and is the result (a chosen one once the app's
 * client token for it is had, ClientTokenMiddleware; else it is signed in again); a closed sign-in goes back to
 * the list where it may, else ends as cancelled; an account removed from the list leaves the device.
 */
internal class BouncerFlowActor(
    private val currentAccountManager: CurrentAccountResolver,
    private val accountRemover: AccountRemover,
) : Actor<BouncerAction, BouncerState> {

    override fun createActor(
        actions: MutableSharedFlow<BouncerAction>,
        state: StateFlow<BouncerState>,
    ): Flow<BouncerAction> = actions.mapNotNull { action ->
        when (action) {
            is BouncerAction.AccountSelected ->
                BouncerAction.ClientTokenRequired(BouncerResult.Success(action.masterAccount, null, LoginAction.EMPTY))
            // The account's sign-in again, for it alone; closing it comes back to the list.
            is BouncerAction.Relogin -> state.value.bouncerParameters?.let { parameters ->
                val accounts = parameters.accounts.mapNotNull { (it as? BouncerAccountState.CommonAccount)?.masterAccount }
                BouncerAction.ShowMansion(
                    properties = parameters.loginProperties.copy(uid = action.uid),
                    masterAccounts = accounts,
                    selectedAccount = accounts.find { it.uid == action.uid },
                    isRelogin = true,
                    canGoBack = action.canGoBack,
                )
            }
            is BouncerAction.ProcessFallbackResult -> {
                val result = action.data?.extras?.let { DomikResult.DomikResultBundler.fromBundle(it) }
                val fallback = state.value.uiState as? BouncerUiState.Fallback
                when {
                    action.code == Activity.RESULT_OK && result != null -> BouncerAction.SetCurrentAccount(
                        BouncerResult.Success(
                            result.masterAccount,
                            result.clientToken,
                            result.loginAction,
                            result.paymentAuthArguments,
                            skipFinishRegistrationActivities = result.skipFinishRegistrationActivities,
                        )
                    )
                    fallback?.canGoBack == true -> BouncerAction.Reset
                    else -> BouncerAction.OnResult(BouncerResult.Cancelled)
                }
            }
            // The account leaves the device, and the list is loaded again without it.
            is BouncerAction.DeleteAccount -> {
                withContext(Dispatchers.IO) {
                    runCatching {
                        accountRemover.removeAccount(action.accountToDelete.uid, true, ReportSource.DELETE_ACCOUNT_USE_CASE)
                    }
                }.fold(
                    { state.value.loginProperties?.let { BouncerAction.LoadAccounts(it) } },
                    { BouncerAction.OnResult(BouncerResult.Exception(it)) },
                )
            }
            // What the web sign-in's page asked for (StartSlothCommandCollectOn's events).
            is BouncerAction.ProcessEvent -> when (val event = action.event) {
                BouncerEvent.Dismiss -> BouncerAction.OnResult(BouncerResult.Dismissed)
                is BouncerEvent.DeletedAccountAuth -> BouncerAction.DeletedAccountAuth(event.uid)
                is BouncerEvent.Relogin -> BouncerAction.Relogin(event.uid)
                // The page's social button: the native screens open the provider's sign-in.
                is BouncerEvent.SocialRequest -> state.value.bouncerParameters?.let { parameters ->
                    SocialConfiguration.from(event.socialConfigRaw, null)?.let { social ->
                        BouncerAction.Fallback(BouncerUiState.Fallback(
                            parameters.loginProperties, parameters.accounts.isNotEmpty(), selectedAccount = null,
                            isAccountChangeAllowed = true, isRelogin = false, externalAuthRequest = DomikExternalAuthRequest.Social(social),
                        ))
                    }
                }
                // The page's SAML SSO button: the native screens open the identity provider's page.
                is BouncerEvent.SamlSsoRequest -> state.value.bouncerParameters?.let { parameters ->
                    BouncerAction.Fallback(BouncerUiState.Fallback(
                        parameters.loginProperties, parameters.accounts.isNotEmpty(), selectedAccount = null,
                        isAccountChangeAllowed = true, isRelogin = false, externalAuthRequest = DomikExternalAuthRequest.SamlSso(event.authUrl.urlString),
                    ))
                }
                else -> null
            }
            is BouncerAction.SetCurrentAccount -> {
                currentAccountManager.setCurrentAccount(action.successResult.masterAccount.uid)
                BouncerAction.OnResult(action.successResult)
            }
            else -> null
        }
    }
}
