package com.yandex.mobile.ads.impl

/** Turns the duration of a completed loading phase, in ms, into what is reported for it. */
fun interface ParametersProvider {
    fun getParameters(duration: Long): Any
}

/** Reports a phase by its duration alone. */
internal class DefaultParametersProvider : ParametersProvider {
    override fun getParameters(duration: Long): Any = duration
}
