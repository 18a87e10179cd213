/*
 * Builds either a TEAM_PRODUCTION BackendClient or a SlothDependenciesFactory, chosen by which
 * constructor created the instance. Both cases share ten slots. Each constructor stores its
 * arguments positionally, and get() casts each slot back to that case's type in the same pairing.
 * The slot moduleOrParamsProvider is typed Any because case 0 keeps the NetworkModule there, so
 * case 1 must cast it to Provider before calling get(). Each call to get() resolves every
 * dependency again and returns a new object.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.CommonConfig
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.ui.lang.LocaleProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.analytics.BackendReporter
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.network.BackendParser
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.client.BackendClient
import com.yandex.passport.internal.network.requester.BackendRequester
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.sloth.SlothAnalyticsProvider
import com.yandex.passport.internal.sloth.SlothAnalyticsReporter
import com.yandex.passport.internal.sloth.SlothAuthDelegate
import com.yandex.passport.internal.sloth.SlothDependenciesFactory
import com.yandex.passport.internal.sloth.SlothUrlProvider
import com.yandex.passport.internal.sloth.SlothUrlProvider2
import com.yandex.passport.internal.sloth.WebAmEulaSupport
import javax.inject.Provider
import okhttp3.OkHttpClient

internal class SlothOrClientProvider : Provider<Any> {

    // 0 builds the team production backend client, 1 builds the sloth dependencies factory.
    public val variant: Int

    /**
     * Case 0 stores the NetworkModule here; case 1 stores the SlothAnalyticsProvider provider,
     * which get() reaches through an explicit Provider cast.
     */
    public val moduleOrParamsProvider: Any

    public val okHttpOrContextProvider: Provider<*>

    public val baseUrlOrCoroutineProvider: Provider<*>

    public val parserOrAuthDelegateProvider: Provider<*>

    public val reporterOrSlothUrl2Provider: Provider<*>

    public val analyticsOrSlothUrlProvider: Provider<*>

    public val contextUtilsOrEulaProvider: Provider<*>

    /**
     * Properties provider in case 0, FlagRepository provider in case 1.
     */
    public val propertiesOrFlagsProvider: Provider<*>

    /**
     * CommonConfig provider in case 0, SlothAnalyticsReporter provider in case 1.
     */
    public val appDetailsOrReporterProvider: Provider<*>

    /**
     * MasterCredentialsProvider provider in case 0, the UI LocaleProvider provider in case 1.
     */
    public val credentialsOrLanguageProvider: Provider<*>

    public constructor(
        contextProvider: Provider<Context>,
        coroutineDispatchersProvider: Provider<CoroutineComponent>,
        authDelegateProvider: Provider<SlothAuthDelegate>,
        slothUrlProvider2Provider: Provider<SlothUrlProvider2>,
        slothUrlProviderProvider: Provider<SlothUrlProvider>,
        webAmEulaSupportProvider: Provider<WebAmEulaSupport>,
        flagRepositoryProvider: Provider<FlagRepository>,
        reportDelegateProvider: Provider<SlothAnalyticsReporter>,
        uiLanguageProviderProvider: Provider<LocaleProvider>,
        webParamsProviderProvider: Provider<SlothAnalyticsProvider>,
    ) {
        // Sloth case. It is declared before get(), and the client-case constructor follows get().
        variant = 1
        okHttpOrContextProvider = contextProvider
        baseUrlOrCoroutineProvider = coroutineDispatchersProvider
        parserOrAuthDelegateProvider = authDelegateProvider
        reporterOrSlothUrl2Provider = slothUrlProvider2Provider
        analyticsOrSlothUrlProvider = slothUrlProviderProvider
        contextUtilsOrEulaProvider = webAmEulaSupportProvider
        propertiesOrFlagsProvider = flagRepositoryProvider
        appDetailsOrReporterProvider = reportDelegateProvider
        credentialsOrLanguageProvider = uiLanguageProviderProvider
        moduleOrParamsProvider = webParamsProviderProvider
    }

    /**
     * The casts in each branch mirror the assignments in the matching constructor. Storing an
     * argument in a different slot without changing the cast here makes get() throw a
     * ClassCastException.
     */
    public override fun `get`(): Any = when (variant) {
        0 -> {
            val localOkHttpClient = okHttpOrContextProvider.`get`() as OkHttpClient
            val localBaseUrlDispatcher = baseUrlOrCoroutineProvider.`get`() as BaseUrlDispatcher
            val localBackendParser = parserOrAuthDelegateProvider.`get`() as BackendParser
            val localBackendReporter = reporterOrSlothUrl2Provider.`get`() as BackendReporter
            val localAnalyticsHelper = analyticsOrSlothUrlProvider.`get`() as AnalyticsHelper
            val localContextUtils = contextUtilsOrEulaProvider.`get`() as LocaleAwareContext
            val localProperties = propertiesOrFlagsProvider.`get`() as Properties
            val localApplicationDetailsProvider = appDetailsOrReporterProvider.`get`() as CommonConfig
            val localMasterCredentialsProvider =
                    credentialsOrLanguageProvider.`get`() as MasterCredentialsProvider
            // The requester and the credentials both use this environment, so requests and
            // credentials target the same backend.
            val environment = Environment.TEAM_PRODUCTION
            val backendRequester = BackendRequester(environment, localBaseUrlDispatcher)
            val masterCredentials = localMasterCredentialsProvider.get(environment)
            BackendClient(localOkHttpClient, backendRequester, masterCredentials,
                    localBackendParser, localBackendReporter, localAnalyticsHelper, localContextUtils,
                    localApplicationDetailsProvider)
        }
        else -> {
            // Ten dependencies are passed on in the same order they are read, ending with the web
            // parameters provider.
            val appContext = okHttpOrContextProvider.`get`() as Context
            val coroutineDispatchers = baseUrlOrCoroutineProvider.`get`() as CoroutineComponent
            val authDelegate = parserOrAuthDelegateProvider.`get`() as SlothAuthDelegate
            val slothUrlProvider2 = reporterOrSlothUrl2Provider.`get`() as SlothUrlProvider2
            val slothUrlProvider = analyticsOrSlothUrlProvider.`get`() as SlothUrlProvider
            val webAmEulaSupport = contextUtilsOrEulaProvider.`get`() as WebAmEulaSupport
            val flagRepository = propertiesOrFlagsProvider.`get`() as FlagRepository
            val reportDelegate = appDetailsOrReporterProvider.`get`() as SlothAnalyticsReporter
            val uiLanguageProvider = credentialsOrLanguageProvider.`get`() as LocaleProvider
            // This slot is declared Any rather than Provider, so it needs its own cast before
            // get() can be called on it.
            val webParamsProvider =
                    (moduleOrParamsProvider as Provider<*>).`get`() as SlothAnalyticsProvider
            SlothDependenciesFactory(appContext, coroutineDispatchers, authDelegate,
                    slothUrlProvider2, slothUrlProvider, webAmEulaSupport, flagRepository,
                    reportDelegate, uiLanguageProvider, webParamsProvider)
        }
    }

    /**
     * Client case: one argument per slot, with the module filling the Any-typed slot and the
     * credentials provider taking the last Provider slot.
     */
    public constructor(
        module: NetworkModule,
        okHttpClientProvider: Provider<OkHttpClient>,
        baseUrlDispatcherProvider: Provider<BaseUrlDispatcher>,
        backendParserProvider: Provider<BackendParser>,
        backendReporterProvider: Provider<BackendReporter>,
        analyticsHelperProvider: Provider<AnalyticsHelper>,
        contextUtilsProvider: Provider<LocaleAwareContext>,
        propertiesProvider: Provider<Properties>,
        applicationDetailsProviderProvider: Provider<CommonConfig>,
        masterCredentialsProviderProvider: Provider<MasterCredentialsProvider>,
    ) {
        // Zero selects the BackendClient branch in get(); every other value falls to the sloth
        // branch.
        variant = 0
        moduleOrParamsProvider = module
        okHttpOrContextProvider = okHttpClientProvider
        baseUrlOrCoroutineProvider = baseUrlDispatcherProvider
        parserOrAuthDelegateProvider = backendParserProvider
        reporterOrSlothUrl2Provider = backendReporterProvider
        analyticsOrSlothUrlProvider = analyticsHelperProvider
        contextUtilsOrEulaProvider = contextUtilsProvider
        propertiesOrFlagsProvider = propertiesProvider
        appDetailsOrReporterProvider = applicationDetailsProviderProvider
        credentialsOrLanguageProvider = masterCredentialsProviderProvider
    }
}
