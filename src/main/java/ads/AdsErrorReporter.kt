/*
 * Maps an ad request error's numeric code to an analytics event id and sends it through the
 * metrica reporter with the error description, the "ads" category, error level, and the code and
 * ad unit id as params. Code 3 is only logged and produces no event.
 */
package ads

import logging.Logger
import analytics.Analytics
import analytics.report
import app.metrica.MetricaReporter
import com.yandex.mobile.ads.common.AdRequestError

class AdsErrorReporter(val reporter: MetricaReporter) {

    fun reportAdError(error: AdRequestError) {
        // Any code outside 1 to 5, such as 7, falls to the unknown id and is still reported.
        val errorId = when (error.code) {
            1 -> "internal_ads_load_error"
            2 -> "invalid_request_ads_load_error"
            3 -> {
                // Network problems are only logged, not reported
                if (Logger.isEnabled()) {
                    Logger.d("AdsErrorReporter", "Failed to load ad due to network problems")
                }
                null
            }
            4 -> "no_fill_ads_load_error"
            5 -> "system_ads_load_error"
            else -> "unknown_ads_load_error"
        }
        if (errorId != null) {
            reporter.report(
                error.description,
                errorId,
                "ads",
                Analytics.AnalyticsLevel.ERROR,
                params = mapOf(
                    "error_code" to error.code.toString(),
                    "ad_unit_id" to error.adUnitId
                )
            )
        }
    }
}
