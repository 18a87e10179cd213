package com.yandex.passport.internal.di.component

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.coroutine.ActivityScopeFactoryImpl
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.common.ApplicationDetailsProviderImpl
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.network.BaseUrlDispatcherImpl
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.UrlRestorer
import com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.MetricaReporter
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import com.yandex.passport.internal.sloth.SlothAnalyticsProvider
import com.yandex.passport.internal.sloth.SlothAnalyticsReporter
import com.yandex.passport.internal.sloth.SlothAuthDelegate
import com.yandex.passport.internal.sloth.SlothDependenciesFactory
import com.yandex.passport.internal.sloth.SlothUrlProvider
import com.yandex.passport.internal.sloth.SlothUrlProvider2
import com.yandex.passport.internal.sloth.WebAmEulaSupport
import com.yandex.passport.internal.usecase.AuthorizationUrlUseCase
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import com.yandex.passport.internal.usecase.RestoreProfileUrlUseCase
import com.yandex.passport.internal.usecase.RestoreUrlUseCase
import com.yandex.passport.internal.usecase.UserMenuUrlUseCase
import java.util.WeakHashMap

/*
 * The process component's factory of the sloth sessions' dependencies (how the web pages sign in,
 * the urls they are opened at, their analytics and flags), made on first use from the component's
 * own members and kept for the life of the component.
 */

private class SlothDependenciesServices(private val component: PassportProcessGlobalComponent) {

    private val coroutineDispatchers get() = component.coroutineDispatchers

    private val baseUrlDispatcher by lazy {
        val properties = component.properties
        BaseUrlDispatcherImpl(properties.urlOverride, properties.backendHost, properties.frontendUrlOverride)
    }

    private val reportEventReporter by lazy {
        EventReporter(MetricaReporter(checkNotNull(PassportDi.reporter)), component.reportContext, component.featureFlags)
    }

    private val getAuthorizationUrlUseCase by lazy {
        GetAuthorizationUrlUseCase(
            coroutineDispatchers,
            component.accountsRetriever,
            component.clientChooser,
            AuthorizeByXTokenRequest(
                coroutineDispatchers,
                OkHttpRequestUseCase(coroutineDispatchers, component.okHttpClient),
                NetworkResultReporter(reportEventReporter, component.featureFlags),
                AuthorizeByXTokenRequest.RequestFactory(
                    NetworkClientFactory(baseUrlDispatcher),
                    CommonBackendQuery(component.applicationContext)
                )
            )
        )
    }

    private val urlRestorer by lazy { UrlRestorer() }

    private val urlProvider by lazy {
        SlothUrlProvider2(
            getAuthorizationUrlUseCase,
            RestoreProfileUrlUseCase.RestoreProfileTask(
                coroutineDispatchers.ioDispatcher,
                RestoreProfileUrlUseCase(
                    coroutineDispatchers,
                    urlRestorer,
                    component.personProfileHelper,
                    component.clientTokenDroppingInteractor
                )
            ),
            RestoreUrlUseCase.RestoreUrlTask(
                coroutineDispatchers.ioDispatcher,
                RestoreUrlUseCase(coroutineDispatchers, urlRestorer, component.personProfileHelper)
            ),
            AuthorizationUrlUseCase(
                coroutineDispatchers,
                getAuthorizationUrlUseCase,
                component.uiLanguageProvider,
                baseUrlDispatcher,
                component.clientTokenDroppingInteractor
            ),
            UserMenuUrlUseCase.UserMenuUrlTask(
                UserMenuUrlUseCase(
                    coroutineDispatchers,
                    component.currentAccountManager,
                    getAuthorizationUrlUseCase,
                    component.uiLanguageProvider
                )
            )
        )
    }

    private val analyticsHelper by lazy {
        val context = component.applicationContext
        AnalyticsHelper(
            context,
            AnalyticalIdentifiersProvider(context, ActivityScopeFactoryImpl(), coroutineDispatchers),
            component.properties.deviceGeoLocation,
            component.properties.applicationClid
        )
    }

    val slothDependenciesFactory: SlothDependenciesFactory by lazy {
        SlothDependenciesFactory(
            component.applicationContext,
            coroutineDispatchers,
            SlothAuthDelegate(component.authByCookieUseCase),
            urlProvider,
            SlothUrlProvider(baseUrlDispatcher),
            WebAmEulaSupport(component.applicationContext, component.properties),
            component.flagRepository,
            SlothAnalyticsReporter(MetricaReporter(checkNotNull(PassportDi.reporter)), component.featureFlags),
            component.uiLanguageProvider,
            SlothAnalyticsProvider(
                analyticsHelper,
                ApplicationDetailsProviderImpl(component.applicationContext, component.properties),
                component.properties
            )
        )
    }
}

private val slothDependenciesServicesByComponent = WeakHashMap<PassportProcessGlobalComponent, SlothDependenciesServices>()

private val PassportProcessGlobalComponent.slothDependenciesServices: SlothDependenciesServices
    get() = synchronized(slothDependenciesServicesByComponent) {
        slothDependenciesServicesByComponent.getOrPut(this) { SlothDependenciesServices(this) }
    }

/** Makes the dependencies each sloth session is built with. */
internal val PassportProcessGlobalComponent.slothDependenciesFactory: SlothDependenciesFactory
    get() = slothDependenciesServices.slothDependenciesFactory
