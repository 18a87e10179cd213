/*
 * Builds, for each process component, the objects behind the challenge screens, and hands out the
 * components of the set-current-account and delete-forever flows. A ChallengeComponentServices is
 * found or made under a lock in a WeakHashMap keyed by the component. Its lazy members then build
 * the network requests, use cases and helpers once each, from the component's members. The screen
 * function creates new view objects on every call. The session builders collect a uid and view
 * model and read them only when build or the provider runs.
 */
package com.yandex.passport.internal.di.component

import com.yandex.passport.internal.common.ApplicationDetailsProviderImpl
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.NetworkClientFactory
import com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest
import com.yandex.passport.internal.network.backend.requests.DisablePhonishRequest
import com.yandex.passport.internal.network.backend.requests.ExternalScoreRequest
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import com.yandex.passport.internal.report.reporters.TrackingReporter
import com.yandex.passport.internal.report.reporters.SimpleFlagReporter
import com.yandex.passport.internal.report.reporters.UrlReporter
import com.yandex.passport.internal.ui.ActivityOrientationController
import com.yandex.passport.internal.ui.challenge.ChallengeComponent
import com.yandex.passport.internal.ui.challenge.ChallengeHelper
import com.yandex.passport.internal.ui.challenge.ChallengeViewHolder
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountArguments
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountComponent
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountSessionFactory
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountViewModel
import com.yandex.passport.internal.ui.challenge.delete.DeleteAccountWebHelper
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModel
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverSessionComponent
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverViewModel
import com.yandex.passport.internal.ui.common.ProgressSlab
import com.yandex.passport.internal.ui.common.web.WebCaseController
import com.yandex.passport.internal.ui.common.web.WebCaseUi
import com.yandex.passport.internal.ui.common.web.WebUrlChecker
import com.yandex.passport.internal.ui.common.web.WebViewController
import com.yandex.passport.internal.usecase.ChallengeCheckUseCase
import com.yandex.passport.internal.usecase.DisablePhonishUseCase
import com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase
import holders.ValueHolder
import java.util.WeakHashMap
import javax.inject.Provider

/*
 * The process component's objects of the challenge screens (the challenge check and its page, the
 * actions behind a challenge), made on first use from the component's own members and kept for
 * the life of the component, and the components of one challenge screen and one challenge session.
 */

private class ChallengeComponentServices(private val component: PassportProcessGlobalComponent) {

    /**
     * These are getters, not stored copies: each access reads the component's member again.
     */
    private val coroutineDispatchers get() = component.coroutineDispatchers

    private val baseUrlDispatcher get() = component.baseUrlDispatcher

    private val reportEventReporter get() = component.reportEventReporter

    private val okHttpRequestUseCase get() = component.okHttpRequestUseCase

    /**
     * Kotlin's default lazy is synchronized, so this reporter, and the factory and query below,
     * are built once per services object even if first used from several threads. They are
     * separate from the instances PerformerServices makes.
     */
    private val networkResultReporter by lazy { NetworkResultReporter(reportEventReporter, component.featureFlags) }

    private val networkClientFactory by lazy { NetworkClientFactory(baseUrlDispatcher) }

    private val commonBackendQuery by lazy { CommonBackendQuery(component.applicationContext) }

    /**
     * The challenge check gets its own ExternalScoreRequest, built from the shared dispatchers,
     * request runner, result reporter and a factory on the shared client factory and backend
     * query.
     */
    private val challengeCheckUseCase by lazy {
        ChallengeCheckUseCase(
            coroutineDispatchers,
            ExternalScoreRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                ExternalScoreRequest.RequestFactory(networkClientFactory, commonBackendQuery)
            ),
            baseUrlDispatcher,
            component.accountsRetriever,
            component.getClientTokenUseCase,
            ApplicationDetailsProviderImpl(component.applicationContext, component.properties),
        )
    }

    /**
     * One authorization-URL use case serves both challengeHelper and deleteAccountWebHelper, since
     * both read this same lazy value.
     */
    private val getAuthorizationUrlUseCase by lazy {
        GetAuthorizationUrlUseCase(
            coroutineDispatchers,
            component.accountsRetriever,
            baseUrlDispatcher,
            AuthorizeByXTokenRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                AuthorizeByXTokenRequest.RequestFactory(networkClientFactory, commonBackendQuery)
            ),
            TrackingReporter(reportEventReporter, component.featureFlags)
        )
    }

    /**
     * The set-current-account session reads this through a Provider, and every DeleteForeverModel
     * reads it directly, so all of them share one helper.
     */
    val challengeHelper: ChallengeHelper by lazy {
        ChallengeHelper(
            baseUrlDispatcher,
            challengeCheckUseCase,
            getAuthorizationUrlUseCase,
            component.uiLanguageProvider,
            component.flagRepository,
            SimpleFlagReporter(reportEventReporter, component.featureFlags),
        )
    }

    /**
     * Built on the same authorization-URL use case and backend query as the challenge objects
     * above.
     */
    val deleteAccountWebHelper by lazy {
        DeleteAccountWebHelper(getAuthorizationUrlUseCase, baseUrlDispatcher, commonBackendQuery, component.uiLanguageProvider, component.properties)
    }

    val disablePhonishUseCase by lazy {
        DisablePhonishUseCase(
            coroutineDispatchers,
            DisablePhonishRequest(
                coroutineDispatchers,
                okHttpRequestUseCase,
                networkResultReporter,
                DisablePhonishRequest.RequestFactory(networkClientFactory, commonBackendQuery)
            )
        )
    }

    /**
     * Handed to the screens through the accountDeleteForeverReporter extension below.
     */
    val accountDeleteForeverReporter by lazy { UrlReporter(reportEventReporter, component.featureFlags) }

    /**
     * This is a separate SetCurrentAccountUseCase from the one PerformerServices builds for its
     * performer, though both take the same component members.
     */
    val setCurrentAccountUseCase by lazy {
        SetCurrentAccountUseCase(coroutineDispatchers, component.accountsRetriever, component.currentAccountManager, component.eventReporter)
    }
}

/**
 * Holds one services object per component. WeakHashMap has no locking of its own, so it is only
 * touched inside the synchronized block below.
 */
private val challengeServicesByComponent = WeakHashMap<PassportProcessGlobalComponent, ChallengeComponentServices>()

private val PassportProcessGlobalComponent.challengeServices: ChallengeComponentServices
    get() = synchronized(challengeServicesByComponent) {
        // getOrPut runs inside the lock, so two threads asking at once for the same component get
        // the same services object, not two.
        challengeServicesByComponent.getOrPut(this) { ChallengeComponentServices(this) }
    }

/** The views of one set-current-account screen: its progress, its slot and the challenge's page. */
internal fun PassportProcessGlobalComponent.createSetCurrentAccountActivityComponent(
    args: SetCurrentAccountArguments
): ChallengeComponent {
    // Nothing here is cached: each call builds new views for the given activity and properties.
    val activity = args.activity
    // The one WebCaseUi instance is given to both the controller and its WebViewController.
    val webCaseUi = WebCaseUi(activity, args.properties)
    val webSlab = WebCaseController(
        webCaseUi, activity, WebViewController(webCaseUi), eventReporter, WebUrlChecker(), ActivityOrientationController(activity)
    )
    val loader = ProgressSlab(activity, args.properties)
    val ui = ChallengeViewHolder(activity)
    // The anonymous component returns the same three instances on every call of its getters.
    return object : ChallengeComponent {
        override fun getLoader() = loader
        override fun getUi() = ui
        override fun getWebSlab() = webSlab
    }
}

/** The session of one set-current-account challenge, for the uid and view model given to its builder. */
internal fun PassportProcessGlobalComponent.createSetCurrentAccountComponent(): SetCurrentAccountComponent.SetCurrentAccountComponentBuilder =
    object : SetCurrentAccountComponent.SetCurrentAccountComponentBuilder {
        // Both are lateinit and build() reads them when it wraps them in ValueHolder, so calling
        // build before uid and viewModel throws UninitializedPropertyAccessException.
        private lateinit var uid: Uid
        private lateinit var viewModel: SetCurrentAccountViewModel

        override fun uid(uid: Uid) = apply { this.uid = uid }

        override fun viewModel(viewModel: SetCurrentAccountViewModel) = apply { this.viewModel = viewModel }

        override fun build(): SetCurrentAccountComponent {
            // The services object is looked up once per build. Each Provider then reads its lazy
            // member on get, which returns the one instance that member holds.
            val services = challengeServices
            val session = SetCurrentAccountSessionFactory(
                ValueHolder(uid),
                ValueHolder(viewModel),
                Provider { services.challengeHelper },
                Provider { services.setCurrentAccountUseCase },
                Provider { currentAccountManager },
            )
            return object : SetCurrentAccountComponent {
                // The cast is checked at runtime only as far as Provider; its type argument is
                // erased, which is what the suppression covers.
                @Suppress("UNCHECKED_CAST")
                override fun getSessionProvider() = session as Provider<com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountChallenge>
            }
        }
    }

/** The reporter of the delete-forever screen's pages. */
internal val PassportProcessGlobalComponent.accountDeleteForeverReporter: UrlReporter
    get() = challengeServices.accountDeleteForeverReporter

/** The session of one delete-forever screen, for the uid, view model and challenge need given to its builder. */
internal fun PassportProcessGlobalComponent.createDeleteForever(): DeleteForeverSessionComponent.DeleteForeverSessionComponentBuilder =
    object : DeleteForeverSessionComponent.DeleteForeverSessionComponentBuilder {
        private lateinit var uid: Uid
        private lateinit var viewModel: DeleteForeverViewModel
        // Defaults to true when the builder is not told otherwise.
        private var isChallengeNeeded = true

        override fun uid(uid: Uid) = apply { this.uid = uid }

        override fun viewModel(vm: DeleteForeverViewModel) = apply { this.viewModel = vm }

        override fun isChallengeNeeded(isChallengeNeeded: Boolean) = apply { this.isChallengeNeeded = isChallengeNeeded }

        // The session component refers back to this builder, so uid, viewModel and
        // isChallengeNeeded are read at each get, not at build. A missing uid therefore fails only
        // when the provider runs, and a later uid() call changes the models made after it.
        override fun build(): DeleteForeverSessionComponent = object : DeleteForeverSessionComponent {
            // Each get builds a new DeleteForeverModel, while the helpers passed in come from the
            // one services object of this component.
            override fun getSessionProvider() = Provider {
                val services = challengeServices
                DeleteForeverModel(
                    uid, viewModel, services.challengeHelper, isChallengeNeeded, accountRemover, applicationContext,
                    services.deleteAccountWebHelper, flagRepository, accountsRetriever, services.disablePhonishUseCase,
                )
            }
        }
    }
