/*
 * Turns an in-app link into a web URL by rebuilding its path segments and query parameters on the
 * configured web base URL, then opens it through an OpenUrlWithAuthAction. Acceptance is signalled
 * through accepts from MetricaEventFilter.
 */
package app.deeplink2

import android.net.Uri
import app.config.RhythmConfig
import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.metrica.api.EventData

class WebUrlDeeplinkHandler(
    private val router: NavigationRouter,
    private val baseConfigProvider: RhythmConfig,
) : MetricaEventFilter() {

    override fun accepts(
        path: List<String>,
        queryParams: QueryParams,
        eventDataBuilder: EventData.AttributeSink,
    ): Boolean {
        // Segments are appended in order and each query parameter is copied with its first value,
        // so path [a, b] with ?x=1 gives the base URL plus /a/b?x=1&redirected_from_app=1.
        val url = Uri.parse(baseConfigProvider.config.redirectUrls.webBaseUrl).buildUpon().apply {
            for (seg in path) appendPath(seg)
            queryParams.uri.queryParameterNames.forEach { name ->
                queryParams.getQueryParam(name)?.let { appendQueryParameter(name, it) }
            }
            appendQueryParameter("redirected_from_app", "1")
        }.build().toString()

        // Links that were already redirected from the app are not handled again
        if (queryParams.getQueryParam("redirected_from_app") != null) {
            return false
        }
        router.attach(
            NavigationAction.OpenUrlWithAuthAction(
                NavigationAction.ClickoutData(
                    url = Text.Localized(url, null),
                    screenName = "deeplink",
                )
            ),
            null
        )
        // is_web_url is set only when the router was asked to open the URL.
        eventDataBuilder.putBoolean("is_web_url", true)
        return true
    }
}
