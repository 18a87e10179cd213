/*
 * Exchanges a device code for a master token and leaves BaseAuthorizeUseCase to turn that token
 * into a fetched and saved MasterAccount. Params sets the analytics source to
 * AUTHORIZE_BY_DEVICE_CODE, and its extra constructor takes the environment before the device
 * code.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.AccountUid
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByDeviceCodeRequest
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase

internal class AuthorizeByDeviceCodeUseCase(
    coroutineDispatchers: CoroutineComponent,
    fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val getMasterTokenByDeviceCodeRequest: GetMasterTokenByDeviceCodeRequest,
) : BaseAuthorizeUseCase<AuthorizeByDeviceCodeUseCase.Params>(coroutineDispatchers, fetchMasterAccountUseCase) {

    /**
     * Returns the request's Result unchanged, so a failure here stops the base class before any
     * account fetch.
     */
    override suspend fun authorize(params: Params): Result<MasterToken> {
        return getMasterTokenByDeviceCodeRequest.execute(GetMasterTokenByDeviceCodeRequest.Params(
            params.environment,
            params.deviceCode
        ))
    }

    data class Params(
        val deviceCode: String,
        override val environment: Environment,
        val socialCode: AccountUid? = null
    ) : BaseAuthorizeUseCase.AuthorizeParams {

        /**
         * Takes the same fields in swapped order, and socialCode falls back to null.
         */
        constructor(environment: Environment, deviceCode: String) : this(deviceCode, environment)

        override val analyticsFromValue: AnalyticsFromValue
            get() = AnalyticsFromValue.AUTHORIZE_BY_DEVICE_CODE
    }
}
