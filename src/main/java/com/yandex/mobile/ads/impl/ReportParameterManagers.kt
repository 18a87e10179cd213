package com.yandex.mobile.ads.impl

/** The report parameters that a video ad's render report carries: the video's own and the ad's. */
internal object ReportParameterManagers {
    interface VideoReportParameterManager : ReportParameterManager2

    interface AdReportParameterManager : ReportParameterManager2
}
