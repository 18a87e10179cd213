/*
 * Builds a child-scoped component for each fragment view from the report config, the fragment and
 * an existing ReportModelComponent, and exposes the view component that ReportFragment attaches to
 * its root.
 */
package com.yandex.rhythm.report.di

import app.di.RootScope
import com.yandex.rhythm.report.api.navigation.ReportConfig
import com.yandex.rhythm.report.presentation.ReportFragment
import report.ReportComponent

@RootScope(isRoot = false)
internal interface ReportFragmentComponent {
    @RootScope.ScopeMarker
    interface Factory {
        fun create(
            config: ReportConfig,
            view: ReportFragment,
            modelComponent: ReportModelComponent
        ): ReportFragmentComponent
    }

    val viewComponent: ReportComponent
}
