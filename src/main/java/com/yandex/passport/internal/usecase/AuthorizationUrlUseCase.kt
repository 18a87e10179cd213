/*
 * Builds an OAuth authorize URL for the selected account and hands it, together with the uid and
 * the default locale, to GetAuthorizationUrlUseCase, whose Result is returned unchanged. run calls
 * getAuthorizationUrl to assemble the URL, which chooses production or test hosts from the uid's
 * environment. When the result is a failure, the client token of the matching modern account is
 * dropped before that failure is returned.
 */
package com.yandex.passport.internal.usecase

import android.net.Uri
import com.yandex.passport.common.account.Environment2
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.ui.lang.LocaleProvider
import com.yandex.passport.common.ui.lang.UiLanguageConstants
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.sloth.toEnvironment
import usecase.UseCase
import logging.Logger

/**
 * Runs on the main dispatcher of the given CoroutineComponent and reports failure through Result
 * rather than by throwing.
 */
class AuthorizationUrlUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val uiLanguageProvider: LocaleProvider,
    private val baseUrlDispatcher: BaseUrlDispatcher,
    private val clientTokenDroppingInteractor: ClientTokenDroppingInteractor,
) : UseCase<AuthorizationUrlUseCase.Params, Result<CommonUrl>>(coroutineDispatchers.mainDispatcher) {

    override suspend fun run(parameters: Params): Result<CommonUrl> {
        Logger.d { "selectedUid ${parameters.selectedUid} environment ${parameters.selectedUid.environment}" }
        // The URL is built before this call, so the locale passed here and the language inside the
        // URL both come from getDefaultLocale.
        val easyTokenForAuthorizationResult = getAuthorizationUrlUseCase.execute(
            GetAuthorizationUrlUseCase.GetAuthorizationUrlParams(
                parameters.selectedUid,
                uiLanguageProvider.getDefaultLocale(),
                getAuthorizationUrl(parameters)
            )
        )
        // dropping client token if easyTokenForAuthorizationResult is failure
        easyTokenForAuthorizationResult.exceptionOrNull()?.let {
            // Reached only on failure; if no bootstrapped account yields a modern account for the
            // uid, nothing is dropped and the same failure is still returned.
            clientTokenDroppingInteractor.accountsRetriever.getBootstrappedAccounts()
                .getModernAccountByUid(parameters.selectedUid)?.let { clientTokenDroppingInteractor.dropClientToken(it) }
        }
        return easyTokenForAuthorizationResult
    }

    private fun getAuthorizationUrl(parameters: Params): CommonUrl {
        return CommonUrl.toUriString(
            Uri.Builder()
                .scheme("https")
                .authority(if (parameters.selectedUid.environment == Environment2.PRODUCTION) "oauth.yandex.ru" else "oauth-test.yandex.ru")
                .appendPath("authorize")
                .appendQueryParameter("client_id", parameters.clientId)
                .appendQueryParameter("response_type", parameters.responseType)
                .appendQueryParameter("force_confirm", parameters.forceConfirm.toString())
                .appendQueryParameter("origin", "yandex_auth_sdk_android")
                .appendQueryParameter(
                    "language",
                    UiLanguageConstants.processUILanguageToOAuth(uiLanguageProvider.getDefaultLocale()).language
                )
                .appendQueryParameter(
                    "redirect_uri",
                    baseUrlDispatcher.appLinkUrl(parameters.selectedUid.environment.toEnvironment(), parameters.clientId).toUri().buildUpon()
                        .appendPath("auth")
                        .appendPath("finish")
                        .appendQueryParameter("app_platform", "android")
                        .build().toString()
                )
                .appendQueryParameter(
                    "backpath", if (parameters.selectedUid.environment == Environment2.PRODUCTION) {
                        "https://passport.yandex.ru/am/finish?status=cancel&error=access_denied"
                    } else {
                        "https://passport-test.yandex.ru/am/finish?status=cancel&error=access_denied"
                    }
                )
                .appendQueryParameter("app_id", parameters.callerAppId)
                .appendQueryParameter("app_platform", "android")
                .build()
        )
    }

    /**
     * Inputs for one authorization request; forceConfirm is sent as the text true or false, and
     * callerAppId may be null.
     */
    data class Params(
        val selectedUid: Uid,
        val clientId: String,
        val responseType: String,
        val forceConfirm: Boolean,
        val callerAppId: String?
    )
}
