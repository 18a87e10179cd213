/*
 * Builds an RC-environment BackendClient each time get() is called. It resolves every provider
 * first, including the HTTP client, parser, reporter, locale-aware context and config. It then
 * derives a BackendRequester and master credentials from the one RC environment value and passes
 * them to the client. Apart from the environment, the construction path is identical to the
 * production client provider.
 */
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

internal class RcBackendClientProvider(
    public val module: NetworkModule,
    public val okHttpClient: Provider<OkHttpClient>,
    public val baseUrlDispatcherProvider: Provider<BaseUrlDispatcher>,
    public val backendParserProvider: Provider<BackendParser>,
    public val backendReporterProvider: Provider<BackendReporter>,
    public val analyticsHelperProvider: Provider<AnalyticsHelper>,
    public val contextUtilsProvider: Provider<LocaleAwareContext>,
    public val applicationDetailsProviderProvider: Provider<CommonConfig>,
    public val masterCredentialsProviderProvider: Provider<MasterCredentialsProvider>,
) : Provider<Any> {

    /**
     * Every call rebuilds the requester and client from freshly resolved dependencies; nothing is
     * kept between calls.
     */
    public override fun `get`(): Any {
        val localOkHttpClient = okHttpClient.`get`()
        val localBaseUrlDispatcher = baseUrlDispatcherProvider.`get`()
        val localBackendParser = backendParserProvider.`get`()
        val localBackendReporter = backendReporterProvider.`get`()
        val localAnalyticsHelper = analyticsHelperProvider.`get`()
        val localContextUtils = contextUtilsProvider.`get`()
        val localApplicationDetailsProvider = applicationDetailsProviderProvider.`get`()
        val localMasterCredentialsProvider = masterCredentialsProviderProvider.`get`()
        // This single value drives both the requester and the credentials lookup, so changing it
        // switches the whole client to another environment.
        val environment = Environment.RC
        val backendRequester = BackendRequester(environment, localBaseUrlDispatcher)
        val masterCredentials = localMasterCredentialsProvider.get(environment)
        return BackendClient(localOkHttpClient, backendRequester, masterCredentials,
                localBackendParser, localBackendReporter, localAnalyticsHelper, localContextUtils,
                localApplicationDetailsProvider)
    }
}
