/*
 * Handles a deeplink naming both a business and a post: it opens the post and records both ids,
 * with the business id used only for analytics.
 */
package app.deeplink2

import app.deeplink.DeeplinkParamKey
import app.navigation2.NavigationRouter
import com.yandex.rhythm.metrica.api.EventData
import post.PostOpenHelper
import routing.RouteParams

class BusinessPostDeeplinkHandler(
    private val postOpenHelper: PostOpenHelper,
    private val router: NavigationRouter,
) : BaseDeeplinkHandler(DeeplinkParamKey.BUSINESS_PUBLIC_ID, DeeplinkParamKey.POST_ID) {

    override fun handle(
        params: RouteParams,
        queryParams: QueryParams,
        eventDataBuilder: EventData.AttributeSink,
    ): Boolean {
        val businessId = params[DeeplinkParamKey.BUSINESS_PUBLIC_ID] ?: return false
        // Both ids are required, and if either is missing the handler returns false before any
        // navigation.
        val postId = params[DeeplinkParamKey.POST_ID] ?: return false

        // postOpenHelper does the navigation itself through router::attach.
        postOpenHelper.openPost(postId, router::attach)

        with(eventDataBuilder) {
            putString("target_screen", "main_feed")
            putString("path", "posts/*")
            putString("post_id", postId)
            putString("business_id", businessId)
        }
        return true
    }
}
