package com.yandex.mobile.ads.impl

/** The parameters that an analytics report sends for a step, given how long the step took. */
internal interface EventParameters {
    fun getEventParameters(duration: Long): Map<String, Any>
}
