package com.yandex.rhythm.report.di

import Tg.a_2
import com.yandex.rhythm.report.api.navigation.ReportConfig
import com.yandex.rhythm.report.presentation.ReportFragment
import report.ReportComponent

/**
 * Built per fragment view from the config, the fragment and an already existing model component.
 */
@a_2(isRoot = false)
internal interface ReportFragmentComponent {
    @a_2.a_3
    interface Factory {
        fun create(
            config: ReportConfig,
            view: ReportFragment,
            modelComponent: ReportModelComponent
        ): ReportFragmentComponent
    }

    /**
     * Exposes the view component that the fragment attaches to its root view.
     */
    val viewComponent: ReportComponent
}
