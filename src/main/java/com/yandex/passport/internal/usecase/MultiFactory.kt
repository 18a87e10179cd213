/*
 * Acts as one Provider that builds one of three objects chosen by an integer selector: 0 gives a
 * GetMasterAccountBySocialUseCase, 1 gives WebViewComponents, and any other value gives a
 * LiteRegRouter. The first constructor takes three providers and an explicit selector. The second
 * constructor fixes the selector to the lite-registration value and stores a DomikDependencies in
 * the third slot. get() casts whatever the providers return to the parameter types of the chosen
 * object, so callers must pass the providers in the order that branch reads them.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByMailishSocialTaskIdRequest
import com.yandex.passport.internal.ui.domik.CommonViewModel
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.di.DomikDependencies
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter
import com.yandex.passport.sloth.ui.SlothUiController
import com.yandex.passport.sloth.ui.UiEventForwarder
import com.yandex.passport.sloth.ui.WishReportingDelegate
import com.yandex.passport.sloth.ui.webview.WebViewComponents
import javax.inject.Provider

/**
 * Builds one of several objects, chosen by [selector], from the held providers.
 */
class MultiFactory : Provider<Any> {
    val selector: Int
    /**
     * Holds a Provider for selectors 0 and 1. After the second constructor it holds the
     * DomikDependencies instead, which the LiteRegRouter branch never reads.
     */
    val tertiary: Any
    val primaryProvider: Provider<*>
    val secondaryProvider: Provider<*>

    constructor(
        primaryProvider: Provider<*>,
        secondaryProvider: Provider<*>,
        tertiaryProvider: Provider<*>,
        selector: Int,
    ) {
        this.selector = selector
        this.primaryProvider = primaryProvider
        this.secondaryProvider = secondaryProvider
        // The field is typed Any, so branches 0 and 1 cast it back to Provider before calling
        // get().
        this.tertiary = tertiaryProvider
    }

    override fun get(): Any = when (selector) {
        WEB_VIEW_COMPONENTS_INDEX -> WebViewComponents(
            uiController = primaryProvider.get() as SlothUiController,
            wishConsumer = secondaryProvider.get() as WishReportingDelegate,
            reporter = (tertiary as Provider<*>).get() as UiEventForwarder
        )

        GET_MASTER_ACCOUNT_USE_CASE_INDEX -> GetMasterAccountBySocialUseCase(
            primaryProvider.get() as CoroutineComponent,
            secondaryProvider.get() as FetchAndSaveMasterAccountUseCase,
            (tertiary as Provider<*>).get() as GetMasterTokenByMailishSocialTaskIdRequest
        )
        else -> LiteRegRouter(
            commonViewModel = primaryProvider.get() as CommonViewModel,
            domikRouter = secondaryProvider.get() as DomikRouter
        )
    }

    constructor(
        dependencies: DomikDependencies,
        commonViewModelProvider: Provider<*>,
        domikRouterProvider: Provider<*>,
    ) {
        // Selector 2 falls through to the else branch, which reads only the first two providers.
        selector = LITE_REG_ROUTER_INDEX
        tertiary = dependencies
        primaryProvider = commonViewModelProvider
        secondaryProvider = domikRouterProvider
    }

    private companion object {
        private const val WEB_VIEW_COMPONENTS_INDEX = 1
        private const val GET_MASTER_ACCOUNT_USE_CASE_INDEX = 0
        private const val LITE_REG_ROUTER_INDEX = 2
    }
}
