package com.yandex.mobile.ads.impl

/** Logs the integration errors that an ad request of one format failed its checks with; none logs nothing. */
internal object IntegrationErrorReporter {
    fun report(adFormat: String, errors: List<String>) {
        for (error in errors) {
            Logger.error(adFormat, error)
        }
    }
}
