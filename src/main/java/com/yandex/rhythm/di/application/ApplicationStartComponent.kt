package com.yandex.rhythm.di.application

import app.di.RootScope
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter
import app.metrics.MviReportingContext
import com.yandex.rhythm.RhythmApplication

/**
 * The only root in this chain; every other component is created from here through the nested
 * factories.
 */
@RootScope(isRoot = true)
interface ApplicationStartComponent {

    val startConfig: MetricaEventDataFactory

    val startRouter: MetricaReporter

    val applicationComponentFactory: ApplicationComponent.Factory

    val startScreen: MviReportingContext

    @RootScope.ScopeMarker
    interface Factory {
        /**
         * Returns the generated implementation type rather than the interface, so callers depend
         * on the generated class name.
         */
        fun createApplicationStartComponent(
            application: RhythmApplication,
        ): `Yatagan$ApplicationStartComponent`
    }
}
