package com.yandex.mobile.ads.impl

/** Joins two sets of report data into a new one; a key that both hold keeps the second's value. */
object ReportDataMerger {

    fun merge(first: ReportDataBuilder, second: ReportDataBuilder): ReportDataBuilder {
        val parameters = LinkedHashMap<String, Any>(first.parameters)
        parameters.putAll(second.parameters)
        return ReportDataBuilder(parameters)
    }
}
