/*
 * Asks the backend which language the Passport UI should switch to, sending the track id and the
 * current UI locale language. Returns the suggested language or, if the server sends none, the
 * current locale language. The start, success and failure of the request are each reported to the
 * login reporter with the track id.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.ui.lang.LocaleProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.backend.requests.SuggestedLanguageRequest
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.LanguageParam
import com.yandex.passport.internal.report.SuggestedLanguage
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.reporters.LoginReporter
import usecase.AbstractUseCase

/**
 * Сервер может запросить, чтобы пользователь переключил интерфейс паспорта на конкретный язык.
 *
 * @return language suggested, or the language of the current UI locale.
 */
internal class FetchSuggestedLanguageUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val uiLanguageProvider: LocaleProvider,
    private val suggestedLanguageRequest: SuggestedLanguageRequest,
    private val reporter: LoginReporter
) : AbstractUseCase<FetchSuggestedLanguageUseCase.Params, String>(
    coroutineDispatchers.ioDispatcher
) {
    override suspend fun run(params: Params): kotlin.Result<String> {
        // The start event is reported before the request, so it is logged even when the request
        // fails.
        reporter.reportVararg(SuggestedLanguage.SuggestedLanguageStarted.instance, TrackIdParam(params.trackId))
        val currentLocale = uiLanguageProvider.locale
        val result = suggestedLanguageRequest.invoke(
            SuggestedLanguageRequest.Params(
                environment = params.environment,
                trackId = params.trackId,
                language = currentLocale.language
            )
        )
        // mapCatching turns an exception thrown in the lambda, for example by the reporter, into a
        // failed Result, which then reaches onFailure.
        return result.mapCatching { value ->
            val language = value.language ?: "not received"
            // The report uses placeholder text when the language is missing, while the returned
            // value falls back to the locale language.
            reporter.reportVararg(
                SuggestedLanguage.SuggestedLanguageSuccess.instance,
                TrackIdParam(params.trackId),
                LanguageParam(language)
            )
            // The locale is read again here instead of reusing currentLocale.
            value.language ?: uiLanguageProvider.locale.language
        }.onFailure {
            // Reports the exception message as an error param, and the failure itself is returned
            // unchanged.
            reporter.reportVararg(
                SuggestedLanguage.SuggestedLanguageSuccess.instance,
                TrackIdParam(params.trackId),
                ErrorParam(it.message.toString())
            )
        }
    }

    internal data class Params(
        val environment: Environment,
        val trackId: String?
    )

    companion object {
        /** [run] as the static that its Java resume frame calls (the compiler's own is synthetic). */
        @JvmStatic
        @JvmName("fetchSuggestedLanguage\$suspendImpl")
        suspend fun fetchSuggestedLanguageFromFrame(useCase: FetchSuggestedLanguageUseCase, params: Params) = useCase.run(params)
    }
}
