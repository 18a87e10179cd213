/*
 * Lists the screens the bouncer UI can show as a sealed interface, so a `when` over it can be
 * exhaustive. Each variant carries only what its screen needs, such as login properties and
 * accounts, Sloth parameters with their bridge, a challenge result for a Uid, or an error with an
 * optional cause.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.common.web.WebResult
import com.yandex.passport.internal.ui.domik.DomikExternalAuthRequest
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.SlothFlowSource
import com.yandex.passport.sloth.ui.SlothSlabBridge

internal sealed interface BouncerUiState {
    object Initial : BouncerUiState

    object WrongAccount : BouncerUiState

    data class Loading(
        val canCancel: Boolean,
        val showBackground: Boolean
    ) : BouncerUiState

    /**
     * masterAccounts defaults to an empty list, but selectedAccount has no default and must always
     * be passed, even as null.
     */
    data class Fallback(
        val properties: LoginProperties,
        val canGoBack: Boolean,
        val masterAccounts: List<MasterAccount> = listOf(),
        val selectedAccount: MasterAccount?,
        val isAccountChangeAllowed: Boolean,
        val isRelogin: Boolean,
        val externalAuthRequest: DomikExternalAuthRequest? = null,
        val forceNative: Boolean = false
    ) : BouncerUiState

    data class Roundabout(
        @JvmField val loginProperties: LoginProperties,
        @JvmField val accounts: List<BouncerAccountState>,
    ) : BouncerUiState

    data class Sloth(
        val params: SlothParams,
        val interactor: SlothSlabBridge
    ) : BouncerUiState
    /**
     * Unlike BouncerResult.Error, this also carries an optional throwable alongside the tag and
     * description.
     */
    data class Error(
        val tag: String,
        val description: String,
        val throwable: Throwable?
    ) : BouncerUiState

    data class Challenge(
        val webCase: WebResult<Boolean>,
        val uid: Uid
    ) : BouncerUiState

    /**
     * The interactor is the source of the connection status; hideCLoseButton controls whether the close button
     * is hidden.
     */
    data class WaitConnection(
        val hideCLoseButton: Boolean,
        val interactor : SlothFlowSource
    ) : BouncerUiState
}
