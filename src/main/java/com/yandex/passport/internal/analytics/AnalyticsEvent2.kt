package com.yandex.passport.internal.analytics

/**
 * The mail (GIMAP) sign-in's analytics events; names take the form "gimap.<suffix>".
 */
class AnalyticsEvent2 private constructor(suffix: String) : AnalyticsEvents.BaseEvent("gimap.$suffix") {
    companion object {
        @JvmField
        val GIMAP_LOGIN_SUCCESS = AnalyticsEvent2("login_success")

        @JvmField
        val GIMAP_RELOGIN = AnalyticsEvent2("relogin")

        @JvmField
        val GIMAP_ERROR = AnalyticsEvent2("error")
    }
}
