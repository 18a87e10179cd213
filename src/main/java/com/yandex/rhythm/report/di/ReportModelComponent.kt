package com.yandex.rhythm.report.di

import Tg.a_2
import com.yandex.rhythm.report.api.navigation.ReportConfig
import app.model.ModelSource
import report.ReportModel

/**
 * Model-level component created from the config alone, so it can be kept and reused across view
 * recreations.
 */
@a_2(isRoot = false)
internal interface ReportModelComponent : ModelSource {
    @a_2.a_3
    interface Factory {
        fun create(config: ReportConfig): ReportModelComponent
    }

    override val model: ReportModel
}
