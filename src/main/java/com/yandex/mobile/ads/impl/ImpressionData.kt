package com.yandex.mobile.ads.impl

/** An ad's impression data as the impression tracking reads it: the impression URLs, if any. */
internal interface ImpressionData {
    fun getImpressionEvents(): List<String>?
}
