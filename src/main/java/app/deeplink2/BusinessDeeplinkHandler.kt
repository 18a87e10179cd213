/*
 * Opens a business page from a deeplink carrying a business public id and then records analytics
 * attributes describing that target.
 */
package app.deeplink2

import app.deeplink.DeeplinkParamKey
import app.metrica.MetricaEventDataFactory
import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.selfpage.mvi.BusinessConfig
import com.yandex.rhythm.selfpage.mvi.OpenId
import routing.RouteParams

class BusinessDeeplinkHandler(
    private val router: NavigationRouter,
    private val eventDataFactory: MetricaEventDataFactory,
) : BaseDeeplinkHandler(DeeplinkParamKey.BUSINESS_PUBLIC_ID) {

    override fun handle(
        params: RouteParams,
        queryParams: QueryParams,
        eventDataBuilder: EventData.AttributeSink,
    ): Boolean {
        // Without the id the handler declines by returning false, so nothing is navigated or
        // recorded.
        val businessPublicId = params[DeeplinkParamKey.BUSINESS_PUBLIC_ID] ?: return false

        // The business screen gets its own deeplink event data, separate from eventDataBuilder,
        // and this navigation is passed replace = true.
        router.attach(
            NavigationAction.NavigateToData(
                BusinessConfig(
                    openId = OpenId.BusinessPublicId(businessPublicId),
                    eventData = eventDataFactory.create("deeplink").withParams {
                        putString("transition", "push_from_external")
                    }
                ),
                replace = true,
            ),
            null,
        )
        // Attributes are written only on the success path, after navigation has been requested.
        with(eventDataBuilder) {
            putString("target_screen", "business_screen")
            putString("path", "businesses/*")
            putString("business_id", businessPublicId)
        }
        return true
    }
}
