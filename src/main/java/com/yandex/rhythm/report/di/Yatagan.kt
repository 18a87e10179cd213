/*
 * Builds the report screen in two layers for the DI library. ReportModelComponent is made per
 * ReportConfig and holds a main-thread scope, a navigator and a ReportModel, the last two created
 * lazily. ReportFragmentComponent takes a config again, along with the fragment and the model
 * component. It lazily joins the model, a ReportView and NavigationProcessing into a
 * ReportComponent. No screen event is created here: reporting uses config.eventData.
 */
package com.yandex.rhythm.report.di

import app.analytics.screen.ScreenReporter
import app.navigation.NavigationProcessing
import app.navigation.NavigatorImpl
import app.report.BusinessReportInteractorImpl
import app.report.CollectionReportInteractorImpl
import app.report.PostReportInteractorImpl
import app.report.errors.ReportErrorReporter
import app.tracker.useractions.UserActionEventSourceMapper
import app.tracker.useractions.UserActionsErrorReporter
import com.yandex.rhythm.report.api.navigation.ReportConfig
import com.yandex.rhythm.report.data.api.ReportApi
import com.yandex.rhythm.report.presentation.ReportFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import report.ReportComponent
import report.ReportModel
import report.ReportView

/**
 * Implementations of the report screen's components, written as the DI library's generated code:
 * children of the main activity's component.
 */
@Suppress("unused")
internal sealed class Yatagan {

    /**
     * One per view model: the model and its navigator outlive the fragment's views.
     */
    class ReportModelComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: ReportConfig,
    ) : com.yandex.rhythm.report.di.ReportModelComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.report.di.ReportModelComponent.Factory =
                object : com.yandex.rhythm.report.di.ReportModelComponent.Factory {
                    // Each call makes a new model component holding the captured activity
                    // component and the given config.
                    override fun create(config: ReportConfig) = ReportModelComponent(activity, config)
                }
        }

        /** Cancelled with the model when the view model is cleared. */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        /**
         * The scope reaches the model only through this navigator, since ReportModel is not given
         * the scope directly.
         */
        val navigator: NavigatorImpl by lazy { NavigatorImpl(scope) }

        /**
         * One ReportApi, one ReportErrorReporter and one event source mapper are built per model
         * and shared by the post, business and collection interactors. Only the post interactor
         * also gets the hidden feed item interactor.
         */
        override val model: ReportModel by lazy {
            val application = activity.application
            // The same startRouter feeds the error reporter, the user actions error reporter and
            // the ScreenReporter.
            val reporter = activity.start.startRouter
            val api = application.retrofitApiFactory.create(ReportApi::class)
            val errorReporter = ReportErrorReporter(reporter)
            val eventSourceMapper = UserActionEventSourceMapper(UserActionsErrorReporter(reporter))
            ReportModel(
                reportConfig = config,
                postsReportHelper = PostReportInteractorImpl(application.hiddenFeedItemInteractor, api, errorReporter, eventSourceMapper),
                businessReportHelper = BusinessReportInteractorImpl(api, errorReporter, eventSourceMapper),
                collectionReportHelper = CollectionReportInteractorImpl(api, errorReporter, eventSourceMapper),
                toastProvider = application.toastProvider,
                screenReporter = ScreenReporter(reporter, config.eventData),
                navigator = navigator,
            )
        }
    }

    /**
     * One per fragment view; it takes the model and navigator of the view model's component.
     */
    class ReportFragmentComponent(
        val activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
        val config: ReportConfig,
        val fragment: ReportFragment,
        val modelComponent: ReportModelComponent,
    ) : com.yandex.rhythm.report.di.ReportFragmentComponent {

        companion object {
            @JvmStatic
            fun builder(
                activity: com.yandex.rhythm.di.activity.Yatagan.MainActivityComponent,
            ): com.yandex.rhythm.report.di.ReportFragmentComponent.Factory =
                object : com.yandex.rhythm.report.di.ReportFragmentComponent.Factory {
                    // The modelComponent argument is cast to this file's ReportModelComponent, so
                    // any other implementation makes this throw ClassCastException.
                    override fun create(
                        config: ReportConfig,
                        view: ReportFragment,
                        modelComponent: com.yandex.rhythm.report.di.ReportModelComponent,
                    ) = ReportFragmentComponent(activity, config, view, modelComponent as ReportModelComponent)
                }
        }

        /**
         * Built on first read and kept. The ReportView receives this component's own config and
         * the activity's lifecycle reporter.
         */
        override val viewComponent: ReportComponent by lazy {
            ReportComponent(
                model = modelComponent.model,
                viewController = ReportView(config, activity.mviLifecycleReporter),
                navigationProcessing = NavigationProcessing(activity.router, modelComponent.navigator, modelComponent.navigator),
            )
        }
    }
}
