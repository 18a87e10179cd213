/*
 * Builds a PRODUCTION-environment FrontendClient each time get() is called. It resolves the
 * locale, analytics, TLD, base URL, config and credentials providers in turn. It then fetches
 * master credentials for that environment and passes them, with the environment, to the client.
 */
package com.yandex.passport.internal.di.module

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.common.ui.lang.LocaleProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.common.TldResolver
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.client.FrontendClient
import javax.inject.Provider

internal class LocalizedBackendClientProvider(
    public val module: NetworkModule,
    public val languageProvider: Provider<LocaleProvider>,
    public val analyticsHelperProvider: Provider<AnalyticsHelper>,
    public val tldResolverProvider: Provider<TldResolver>,
    public val baseUrlDispatcherProvider: Provider<BaseUrlDispatcher>,
    public val applicationDetailsProviderProvider: Provider<CommonConfig>,
    public val masterCredentialsProviderProvider: Provider<MasterCredentialsProvider>,
) : Provider<Any> {

    /**
     * Every dependency is resolved anew on each call, and the returned client is always a new
     * instance.
     */
    public override fun `get`(): Any {
        val localLanguageProvider = languageProvider.`get`()
        val localAnalyticsHelper = analyticsHelperProvider.`get`()
        val localTldResolver = tldResolverProvider.`get`()
        val localBaseUrlDispatcher = baseUrlDispatcherProvider.`get`()
        val localApplicationDetailsProvider = applicationDetailsProviderProvider.`get`()
        val localMasterCredentialsProvider = masterCredentialsProviderProvider.`get`()
        val environment = Environment.PRODUCTION
        // Credentials are requested for the same environment that the client receives, keeping
        // them matched.
        val masterCredentials = localMasterCredentialsProvider.get(environment)
        return FrontendClient(masterCredentials, environment, localBaseUrlDispatcher,
                localLanguageProvider, localAnalyticsHelper, localTldResolver,
                localApplicationDetailsProvider)
    }
}
