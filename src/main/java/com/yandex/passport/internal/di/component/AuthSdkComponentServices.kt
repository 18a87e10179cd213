package com.yandex.passport.internal.di.component

import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.BaseUrlDispatcherImpl
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCookieRequest
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.MetricaReporter
import com.yandex.passport.internal.report.reporters.AuthReporter
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkArgs
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkComponent
import java.util.WeakHashMap

/*
 * The process component's objects that the auth SDK and TV sign-in screens read: each is made on
 * first use from the component's own members and kept for the life of the component, like the
 * component's own members.
 */

private class AuthSdkComponentServices(private val component: PassportProcessGlobalComponent) {

    private val coroutineDispatchers get() = component.coroutineDispatchers

    private val networkClientFactory by lazy {
        val properties = component.properties
        NetworkClientFactory(BaseUrlDispatcherImpl(properties.urlOverride, properties.backendHost, properties.frontendUrlOverride))
    }

    private val reportEventReporter by lazy {
        EventReporter(MetricaReporter(checkNotNull(PassportDi.reporter)), component.reportContext, component.featureFlags)
    }

    private val authReporter by lazy { AuthReporter(reportEventReporter, component.featureFlags) }

    /** Signs in with the session cookie a web page handed over (the TV QR sign-in). */
    val authByCookieUseCase: AuthByCookieUseCase by lazy {
        val fetchMasterAccountUseCase = FetchMasterAccountUseCase(
            coroutineDispatchers,
            GetAllUserInfoUseCase(coroutineDispatchers, component.clientChooser),
            authReporter,
            component.flagRepository,
            component.databaseHelper,
            component.uiLanguageProvider
        )
        AuthByCookieUseCase(
            coroutineDispatchers,
            FetchAndSaveMasterAccountUseCase(coroutineDispatchers, fetchMasterAccountUseCase, component.accountsSaver),
            GetMasterTokenByCookieRequest(
                coroutineDispatchers,
                OkHttpRequestUseCase(coroutineDispatchers, component.okHttpClient),
                NetworkResultReporter(reportEventReporter, component.featureFlags),
                GetMasterTokenByCookieRequest.ResponseTransformer(),
                GetMasterTokenByCookieRequest.ResultTransformer(component.analyticsTrackerWrapper),
                GetMasterTokenByCookieRequest.RequestFactory(
                    networkClientFactory,
                    CommonBackendQuery(component.applicationContext),
                    MasterCredentialsProvider(component.properties)
                )
            ),
            authReporter
        )
    }
}

private val authSdkServicesByComponent = WeakHashMap<PassportProcessGlobalComponent, AuthSdkComponentServices>()

private val PassportProcessGlobalComponent.authSdkServices: AuthSdkComponentServices
    get() = synchronized(authSdkServicesByComponent) {
        authSdkServicesByComponent.getOrPut(this) { AuthSdkComponentServices(this) }
    }

/** Signs in with a session cookie. */
internal val PassportProcessGlobalComponent.authByCookieUseCase: AuthByCookieUseCase
    get() = authSdkServices.authByCookieUseCase

/** The objects of one auth SDK sloth activity. */
internal fun PassportProcessGlobalComponent.createAuthSdkSlothComponent(
    args: AuthSdkArgs
): AuthSdkComponent = AuthSdkComponent(args)
