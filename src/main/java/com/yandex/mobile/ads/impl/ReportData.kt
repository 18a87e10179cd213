package com.yandex.mobile.ads.impl

/** Names of an ad loading report's data. */
class ReportData {

    /** An ad loading's status, as the report names it ([value]). */
    enum class Status(val value: String) {
        NO_ADS("no_ads"),
        ERROR("error"),
    }
}
