/*
 * Supplies the ReportModel for a report config as a ModelSource. ReportFragment keeps one instance
 * in its view model across view recreation.
 */
package com.yandex.rhythm.report.di

import app.di.RootScope
import com.yandex.rhythm.report.api.navigation.ReportConfig
import app.model.ModelSource
import report.ReportModel

@RootScope(isRoot = false)
internal interface ReportModelComponent : ModelSource<ReportModel> {
    @RootScope.ScopeMarker
    interface Factory {
        fun create(config: ReportConfig): ReportModelComponent
    }

    override val model: ReportModel
}
