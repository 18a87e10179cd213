/*
 * Serves as the root of the graph: it is the only component here marked isRoot = true. Its Factory
 * builds it from the RhythmApplication instance. It exposes what start-up reaches first: metrica
 * reporting, the MVI reporting context, a FeaturesProvider and PassportWarmUp. It also holds
 * applicationComponentFactory, through which the rest of the component chain is created.
 */
package com.yandex.rhythm.di.application

import app.account.PassportWarmUp
import app.di.OptionalValue
import app.di.RootScope
import app.features.FeaturesProvider
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter
import app.metrics.MviReportingContext
import app.startup2.StartUpConfigLoader
import com.yandex.rhythm.RhythmApplication
import events.EventSource
import metrica.MetricaInitializerImpl

@RootScope(isRoot = true)
internal interface ApplicationStartComponent {

    val startConfig: MetricaEventDataFactory

    val startRouter: MetricaReporter

    val applicationComponentFactory: ApplicationComponent.Factory

    val mviDependencies: MviReportingContext

    /**
     * The start-up config load, bounded by its timeout; RhythmApplication starts it.
     */
    val configLoader: OptionalValue<StartUpConfigLoader>

    val metricaInitializer: MetricaInitializerImpl

    /**
     * Like configLoader, the event source comes wrapped in OptionalValue, so callers go through
     * that wrapper instead of receiving the object directly.
     */
    val eventSource: OptionalValue<EventSource>

    val featuresProvider: FeaturesProvider

    val passportWarmUp: PassportWarmUp

    @RootScope.ScopeMarker
    interface Factory {
        fun createApplicationStartComponent(
            application: RhythmApplication,
        ): Yatagan.ApplicationStartComponent
    }
}
