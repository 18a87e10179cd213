/*
 * Builds a PRODUCTION-environment BackendClient on each get() call. It first resolves the HTTP
 * client, base URL dispatcher, parser, reporter, analytics, locale-aware context, config and
 * credentials providers. It then builds a BackendRequester and fetches master credentials, both
 * for the same environment. All of these are handed to the BackendClient constructor in a fixed
 * argument order.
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

internal class ProductionBackendClientProvider(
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
     * No result is cached, so two calls yield two distinct clients built from whatever the
     * providers return at that moment.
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
        val environment = Environment.PRODUCTION
        // The requester combines the environment with the base URL dispatcher; giving it and the
        // credentials one shared environment keeps request targets and credentials in step.
        val backendRequester = BackendRequester(environment, localBaseUrlDispatcher)
        val masterCredentials = localMasterCredentialsProvider.get(environment)
        // The argument order must match BackendClient's constructor, with the requester placed
        // between the HTTP client and the credentials.
        return BackendClient(localOkHttpClient, backendRequester, masterCredentials,
                localBackendParser, localBackendReporter, localAnalyticsHelper, localContextUtils,
                localApplicationDetailsProvider)
    }
}
