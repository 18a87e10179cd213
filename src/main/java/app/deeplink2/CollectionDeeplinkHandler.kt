/*
 * Opens a collection feed for the public collection id in a deeplink, tagging both the feed's own
 * event data and the routing attributes.
 */
package app.deeplink2

import app.deeplink.DeeplinkParamKey
import app.metrica.MetricaEventDataFactory
import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedConfig
import com.yandex.rhythm.metrica.api.EventData
import routing.RouteParams

class CollectionDeeplinkHandler(
    private val router: NavigationRouter,
    private val eventDataFactory: MetricaEventDataFactory,
) : BaseDeeplinkHandler(DeeplinkParamKey.PUBLIC_COLLECTION_ID) {

    override fun handle(
        params: RouteParams,
        queryParams: QueryParams,
        eventDataBuilder: EventData.AttributeSink,
    ): Boolean {
        // A missing collection id makes the handler return false without navigating.
        val collectionId = params[DeeplinkParamKey.PUBLIC_COLLECTION_ID] ?: return false

        // The feed is built with forceUpdate = true, and, unlike the business handler, no replace
        // argument is passed, so NavigateToData's default applies.
        router.attach(
            NavigationAction.NavigateToData(
                CollectionsFeedConfig(
                    collectionId = collectionId,
                    forceUpdate = true,
                    eventData = eventDataFactory.create("deeplink").withParams {
                        putString("transition", "push_from_external")
                    }
                ),
            ),
            null,
        )
        // Recorded only after navigation was requested.
        with(eventDataBuilder) {
            putString("target_screen", "collection")
            putString("collection_id", collectionId)
            putString("path", "collections/*")
        }
        return true
    }
}
