/*
 * Implements Sloth's account repository by turning each request into a URL through a Passport use
 * case. The AccountInfo is converted to a uid, the string is wrapped as a CommonUrl, and the
 * result's urlString is returned inside a Result. Two methods call retrying tasks that return the
 * URL directly, and runCatching turns their exceptions into failures. The others map the Result
 * their use case already returns. The class keeps no state between calls.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.account.AccountInfo
import com.yandex.passport.common.account.Environment2
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.usecase.AuthorizationUrlUseCase
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import com.yandex.passport.internal.usecase.RestoreProfileUrlUseCase
import com.yandex.passport.internal.usecase.RestoreUrlUseCase
import com.yandex.passport.internal.usecase.UserMenuUrlUseCase
import com.yandex.passport.sloth.data.SlothAction
import com.yandex.passport.sloth.dependencies.AccountRepository
import java.util.Locale

internal class SlothUrlProvider2(
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val authQrRetryingUseCase: RestoreProfileUrlUseCase.RestoreProfileTask,
    private val showAuthCodeRetryingUseCase: RestoreUrlUseCase.RestoreUrlTask,
    private val scopeUrlUseCase: AuthorizationUrlUseCase,
    private val userMenuUrlUseCase: UserMenuUrlUseCase.UserMenuUrlTask,
) : AccountRepository {

    override suspend fun fetchAccountToken(url: String, accountInfo: AccountInfo): Result<String> {
        // The task returns its URL directly rather than a Result, so runCatching turns a thrown
        // exception into Result.failure instead of letting it propagate to the caller.
        return runCatching {
            showAuthCodeRetryingUseCase.execute(
                RestoreUrlUseCase.RestoreUrlParams(
                    uid = accountInfo.toUid(),
                    url = CommonUrl(url),
                )
            ).urlString
        }
    }

    override suspend fun fetchAccountInfo(environment: Environment2, url: String): Result<String> {
        // After converting Environment2 via toEnvironment, the use case's Result is returned as it
        // is, with no urlString mapping.
        return userMenuUrlUseCase.execute(
            UserMenuUrlUseCase.UserMenuUrlParams(
                environment = environment.toEnvironment(),
                url = url
            )
        )
    }

    override suspend fun fetchLocalizedUrl(
        accountInfo: AccountInfo,
        locale: Locale?,
        url: String,
    ): Result<String> {
        return getAuthorizationUrlUseCase.execute(
            GetAuthorizationUrlUseCase.GetAuthorizationUrlParams(
                uid = accountInfo.toUid(),
                locale = locale,
                url = CommonUrl(url),
            )
        ).map { it.urlString }
    }

    override suspend fun submitResult(authSdk: SlothAction.AuthSdk): Result<String> {
        return scopeUrlUseCase.execute(
            AuthorizationUrlUseCase.Params(
                selectedUid = authSdk.selectedUid!!.toUid(),
                clientId = authSdk.clientId,
                responseType = authSdk.responseType,
                forceConfirm = authSdk.forceConfirm,
                callerAppId = authSdk.appId
            )
        ).map { it.urlString }
    }

    override suspend fun fetchUserByLogin(login: String, accountInfo: AccountInfo): Result<String> {
        return runCatching {
            authQrRetryingUseCase.execute(
                RestoreProfileUrlUseCase.RestoreProfileUrlParams(
                    uid = accountInfo.toUid(),
                    url = CommonUrl(login),
                )
            ).urlString
        }
    }
}
