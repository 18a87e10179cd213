/*
 * Drives a logout bottom sheet. start decides whether to show choice buttons or to log out at
 * once, based on the account, its properties and feature flags. wish turns each button or back
 * event into an action. Results leave through two shared flows: buttonsState carries the button
 * set, and actions carries the outcome the screen must carry out. Logout and delete actions read
 * currentProperties, so the screen must assign it before forwarding those wishes.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.ui.challenge.logout.LogoutAction.DROP_CLIENT_TOKEN
import com.yandex.passport.internal.ui.challenge.logout.LogoutAction.DROP_X_TOKEN
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import time.TimeValues

internal class LogoutBottomsheetViewModel : ViewModel() {
    /**
     * Has no replay or buffer, so an action emitted while nothing collects is dropped, and emit
     * suspends until every active collector has taken it.
     */
    val actions = MutableSharedFlow<LogoutBottomSheetAction>()
    /**
     * Replays the latest button set, so a collector that subscribes after start has emitted still
     * receives it.
     */
    val buttonsState = MutableSharedFlow<ButtonsState>(replay = 1)
    private val processComponent = PassportDi.getPassportProcessGlobalComponent()
    /**
     * Must be assigned before a LOGOUT_YANDEX, LOGOUT_DEVICE or DELETE wish, since reading a
     * lateinit property before assignment throws.
     */
    lateinit var currentProperties: LogoutProperties

    /**
     * Close and back both emit NoAction. The two logout choices differ only in the token they
     * drop: the client token for LOGOUT_YANDEX and the X token for LOGOUT_DEVICE.
     */
    fun wish(wish: BackButtonBinder) {
        when (wish) {
            BackButtonBinder.CLOSE_BUTTON -> viewModelScope.launch { actions.emit(LogoutBottomSheetAction.NoAction) }
            BackButtonBinder.BACK_PRESSED -> viewModelScope.launch { actions.emit(LogoutBottomSheetAction.NoAction) }
            BackButtonBinder.LOGOUT_YANDEX -> viewModelScope.launch { actions.emit(LogoutBottomSheetAction.Logout(currentProperties, DROP_CLIENT_TOKEN)) }
            BackButtonBinder.LOGOUT_DEVICE -> viewModelScope.launch { actions.emit(LogoutBottomSheetAction.Logout(currentProperties, DROP_X_TOKEN)) }
            BackButtonBinder.DELETE -> viewModelScope.launch { actions.emit(LogoutBottomSheetAction.Delete(currentProperties)) }
        }
    }

    fun start(properties: LogoutProperties) {
        viewModelScope.launch {
            // Waits for the span built by TimeValues.create before reading the accounts.
            val millis = TimeValues.create(0, 0, 0, 20)
            delay(millis)
            val accountRetriever = processComponent.accountsRetriever

            // An unknown uid throws here, which ends the coroutine before any state or action is
            // emitted.
            val currentModernAccount =
                accountRetriever.getBootstrappedAccounts().getModernAccountByUid(properties.uid) ?: throw AccountNotFoundException(
                    properties.uid
                )

            // Delete is offered only for a non-child account whose primary alias type is not 7
            // (PDD), whose environment is neither EMPTY nor RC, and when the deleteAccount flag is on.
            val isDeleteButtonAllowed = if (currentModernAccount.isChild) {
                false
            } else {
                val currentAccount =
                    accountRetriever.getBootstrappedAccounts().getModernAccountByUid(properties.uid) ?: throw AccountNotFoundException(
                        properties.uid
                    )
                if (currentAccount.userInfo.primaryAliasType != 7) {
                    val environment = properties.uid.getEnvironment2()
                    environment != Environment.EMPTY
                            && environment != Environment.RC
                            && processComponent.flagRepository.get(FeatureFlags.CommonFlags.deleteAccount)
                } else {
                    false
                }
            }
            // White-label properties turn showYandex off.
            val showYandexLogoutButton = !properties.isWhiteLabel
            // If advancedLogout is off, or if neither device logout nor delete is available, no
            // buttons are shown and a client-token logout is emitted right away.
            if (processComponent.flagRepository.get(FeatureFlags.CommonFlags.advancedLogout)) {
                if (properties.canLogoutOnDevice || isDeleteButtonAllowed) {
                    // The third flag equals canLogoutOnDevice on both branches. For example,
                    // canLogoutOnDevice false, delete allowed and not white-label gives
                    // ShowButtons(true, true, false).
                    if (!properties.canLogoutOnDevice) {
                        buttonsState.emit(
                            ButtonsState.ShowButtons(
                                showYandexLogoutButton,
                                isDeleteButtonAllowed,
                                false
                            )
                        )
                    } else
                        buttonsState.emit(
                            ButtonsState.ShowButtons(
                                showYandexLogoutButton,
                                isDeleteButtonAllowed,
                                properties.canLogoutOnDevice
                            )
                        )
                } else actions.emit(LogoutBottomSheetAction.Logout(properties, DROP_CLIENT_TOKEN))
            } else actions.emit(LogoutBottomSheetAction.Logout(properties, DROP_CLIENT_TOKEN))
        }
    }

    /**
     * ShowButtons is the only variant, and each of its flags tells the screen whether to show that
     * button.
     */
    internal sealed interface ButtonsState {
        data class ShowButtons(
            val showYandex: Boolean,
            val showDelete: Boolean,
            val showLogoutOnDevice: Boolean
        ) :
            ButtonsState
    }
}
