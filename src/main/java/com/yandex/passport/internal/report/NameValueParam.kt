package com.yandex.passport.internal.report

/**
 * Reports a value under a name chosen by the caller rather than a fixed key.
 */
class NameValueParam(private val name: String, override val value: String) : ReportParam {
    override fun isEnabled(): Boolean {
        return true
    }

    override fun getName(): String = name
}
