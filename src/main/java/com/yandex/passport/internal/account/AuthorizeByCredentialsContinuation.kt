/*
 * Signs a user in from stored login and password credentials. It starts an authorization on the
 * backend of the credentials' environment. If that start succeeded, returned a track id and lists
 * password among the allowed methods, it passes the track, password and avatar to the password use
 * case and returns that result. Missing client credentials for the environment throw
 * CredentialsNotSpecifiedException, and any other start outcome throws a network exception.
 */
package com.yandex.passport.internal.account

import com.yandex.passport.api.exception.CredentialsNotSpecifiedException
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.network.exception.NetworkException2 as NetworkException
import com.yandex.passport.internal.network.response.AuthMethod
import com.yandex.passport.internal.usecase.FetchSuggestedLanguageUseCase
import com.yandex.passport.internal.usecase.authorize.AuthorizeByPasswordUseCase

internal suspend fun LoginController.authorizeByCredentialsContinuation(
    credentials: UserCredentials,
    analyticsFromValue: AnalyticsFromValue
): Any? {
    val environment = credentials.environment
    val backendClient = backendClient(environment)

    val clientCredentials = clientCredentialsProvider.getClientCredentials(environment)
        ?: throw CredentialsNotSpecifiedException(environment)

    val response = backendClient.startAuthorization(
        login = credentials.login,
        are_other_accounts_visible = false,
        force_register = false,
        clientCredentials = clientCredentials,
        suggested_language = fetchSuggestedLanguageUseCase.execute(FetchSuggestedLanguageUseCase.Params(environment, null)).getOrThrow(),
        display_language = null,
        firstStep = null,
        phone_number = null,
    )

    // All three conditions must hold; for example, a successful start whose methods lack PASSWORD
    // still ends in the exception below.
    return if (response.isSuccess && response.trackId != null && response.authMethods.contains(AuthMethod.PASSWORD)) {
        authorizeByPasswordUseCase.execute(
            AuthorizeByPasswordUseCase.Params(
                environment = environment,
                trackId = response.trackId!!,
                password = credentials.password,
                avatarUrl = credentials.avatarUrl,
                analyticFromValue = analyticsFromValue,
            )
        )
    } else {
        // Reports only the first server error message. A null or empty list gives "start failed".
        throw NetworkException(response.errorMessages?.firstOrNull() ?: "start failed")
    }
}
