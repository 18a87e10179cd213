package com.yandex.passport.internal.di.module

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.analytics.BackendReporter
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.network.BackendParser
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.client.BackendClient
import com.yandex.passport.internal.network.requester.BackendRequester
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * Builds a fresh BackendClient on every get() call; it does no caching, so scoping is left to
 * whoever holds this provider.
 */
internal class BackendClientProvider(
    val networkModule: NetworkModule,
    val okHttpClientProvider: Provider<OkHttpClient>,
    val baseUrlDispatcherProvider: Provider<BaseUrlDispatcher>,
    val backendParserProvider: Provider<BackendParser>,
    val backendReporterProvider: Provider<BackendReporter>,
    val analyticsHelperProvider: Provider<AnalyticsHelper>,
    val contextUtilsProvider: Provider<LocaleAwareContext>,
    val applicationDetailsProvider: Provider<CommonConfig>,
    val masterCredentialsProvider: Provider<MasterCredentialsProvider>
) : Provider<BackendClient> {
    /**
     * Each dependency is pulled from its provider once per call and handed straight to the
     * BackendClient constructor.
     */
    override fun get(): BackendClient {
        val okHttpClient = okHttpClientProvider.get()
        val baseUrlDispatcher = baseUrlDispatcherProvider.get()
        val backendParser = backendParserProvider.get()
        val backendReporter = backendReporterProvider.get()
        val analyticsHelper = analyticsHelperProvider.get()
        val contextUtils = contextUtilsProvider.get()
        val applicationDetails = applicationDetailsProvider.get()
        val masterCredentialsSource = masterCredentialsProvider.get()

        // Requester and credentials are both bound to the testing environment
        val environment = Environment.TESTING
        val backendRequester = BackendRequester(environment, baseUrlDispatcher)
        // Credentials are looked up for the chosen environment, so changing it also changes which
        // credentials the client sends.
        val masterCredentials = masterCredentialsSource.get(environment)

        // Argument order must follow the BackendClient constructor; several parameters are
        // reporter or helper types that could be swapped without any compile error.
        return BackendClient(
            okHttpClient,
            backendRequester,
            masterCredentials,
            backendParser,
            backendReporter,
            analyticsHelper,
            contextUtils,
            applicationDetails
        )
    }
}
