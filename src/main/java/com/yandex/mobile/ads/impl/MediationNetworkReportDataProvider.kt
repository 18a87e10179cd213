package com.yandex.mobile.ads.impl

import com.monetization.ads.base.model.MediationNetwork

/** The report data of the mediated network that served an ad: its adapter is "mediation"; none without a network. */
internal class MediationNetworkReportDataProvider {
    fun getReportData(mediationNetwork: MediationNetwork?): ReportDataBuilder =
        ReportDataBuilder().apply {
            if (mediationNetwork != null) put("mediation", ReportEvent.ADAPTER)
        }
}
