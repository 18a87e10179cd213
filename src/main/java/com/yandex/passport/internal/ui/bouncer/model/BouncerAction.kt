/*
 * Declares the closed set of actions used by the bouncer model. Payload-free steps are singleton
 * objects, and every other step is a data class carrying only the values it needs, such as
 * parameters, results, accounts, UI states or a uid. Because the interface is sealed, a `when`
 * over it can be exhaustive without an else branch. Because the payload types are data classes,
 * two actions with equal fields compare equal.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.content.Intent
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.BadgeInfo
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState.ChildAccount
import com.yandex.passport.sloth.data.SlothParams

internal sealed interface BouncerAction {
    /**
     * Objects carry no state, so each of these three actions is one shared instance that is
     * compared by identity.
     */
    object Dismiss : BouncerAction
    object Reset : BouncerAction
    object Restart : BouncerAction
    data class Route(val bouncerParameters: BouncerParameters) : BouncerAction
    data class VerifyResult(val bouncerResult: BouncerResult.Success) : BouncerAction
    data class ClientTokenRequired(val bouncerResult: BouncerResult.Success) : BouncerAction
    /**
     * The default for isRelogin here is false, the opposite of the default in ShowMansion.
     */
    data class FinishRegistration(val bouncerResult: BouncerResult.Success, val isRelogin: Boolean = false) : BouncerAction
    data class LoadAccounts(val loginProperties: LoginProperties) : BouncerAction
    data class SortAccounts(val bouncerParameters: BouncerParameters) : BouncerAction
    data class OnResult(val bouncerResult: BouncerResult) : BouncerAction
    data class ShowRoundabout(val roundabout: BouncerUiState.Roundabout) : BouncerAction
    data class ShowSloth(val sloth: BouncerUiState.Sloth) : BouncerAction
    data class ShowChallenge(val challenge: BouncerUiState.Challenge) : BouncerAction
    /**
     * When only properties is given, the defaults are an empty account list, no selected account,
     * account change allowed, and both relogin and back navigation on.
     */
    data class ShowMansion(
        val properties: LoginProperties,
        val masterAccounts: List<MasterAccount> = emptyList(),
        val selectedAccount: MasterAccount? = null,
        val isAccountChangeAllowed: Boolean = true,
        val isRelogin: Boolean = true,
        val canGoBack: Boolean = true
    ) : BouncerAction
    data class StartSloth(val slothParams: SlothParams) : BouncerAction
    data class WaitConnection(val waitConnection: BouncerUiState.WaitConnection) : BouncerAction
    data class Fallback(val fallback: BouncerUiState.Fallback) : BouncerAction
    /**
     * This pairs an integer code with an Intent that may be null, so a result can arrive without
     * data.
     */
    data class ProcessFallbackResult(val code: Int, val data: Intent?) : BouncerAction
    data class ProcessEvent(val event: BouncerEvent) : BouncerAction
    data class AccountSelected(val masterAccount: MasterAccount, val badges: List<BadgeInfo>) : BouncerAction
    data class ChildSelected(val childAccount: ChildAccount, val loginProperties: LoginProperties) : BouncerAction
    data class DeleteAccount(val accountToDelete: MasterAccount) : BouncerAction
    data class StorePhoneNumber(val number: String) : BouncerAction
    data class CheckConnection(val hideCLoseButton: Boolean) : BouncerAction
    /**
     * The throwable is nullable, so an error can be raised from just a tag and a description.
     */
    data class Error(val tag: String, val description: String, val th: Throwable?) : BouncerAction
    data class SetCurrentAccount(val successResult: BouncerResult.Success) : BouncerAction
    data class ChallengeRequired(val bouncerParameters: BouncerParameters, val uid: Uid, val isCheckAgain: Boolean) : BouncerAction
    /**
     * The result defaults to true, so callers report a failed challenge only by passing false.
     */
    data class ChallengeFinished(val bouncerParameters: BouncerParameters, val result: Boolean = true) : BouncerAction
    data class DeletedAccountAuth(val uid: Uid) : BouncerAction
    /**
     * Back navigation stays allowed unless canGoBack is passed as false.
     */
    data class Relogin(val uid: Uid, val canGoBack: Boolean = true) : BouncerAction
}
