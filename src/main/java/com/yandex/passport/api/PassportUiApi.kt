package com.yandex.passport.api

import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.properties.SetCurrentAccountProperties
import kotlinx.coroutines.flow.Flow

/**
 * The login SDK's screens, opened for one activity; each screen's outcome comes back through the
 * flows.
 */
interface PassportUiApi {
    fun login(loginProperties: (LoginProperties.Builder) -> Unit)

    fun logout(logoutProperties: (LogoutProperties.Builder) -> Unit)

    fun setCurrentAccount(properties: SetCurrentAccountProperties)

    fun showAccountNotAuthorized(properties: (AccountNotAuthorizedProperties.AccountNotAuthorizedPropertiesBuilder) -> Unit)

    /** Outcomes of login and of the screens that end in one (not authorized, QR, challenge). */
    val authFlow: Flow<LoginOutcome>

    val logoutFlow: Flow<LogoutResult>

    /** The account that autologin signed in, or why it failed. */
    val autologinFlow: Flow<Result<PassportAccount>>

    /** Outcomes of setting the current account. */
    val bindFlow: Flow<LoginOutcome>
}
