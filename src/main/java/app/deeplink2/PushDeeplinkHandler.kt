/*
 * Routes a push notification deeplink to the home tab, passing any push payload, push id and first
 * post id from the query string into the main feed config.
 */
package app.deeplink2

import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import app.navigation2.toBundle
import app.screen.destination.Destination
import com.yandex.rhythm.feed.impl.main.MainFeedConfig
import com.yandex.rhythm.metrica.api.EventData
import routing.RouteParams

internal class PushDeeplinkHandler(
    private val router: NavigationRouter,
) : BaseDeeplinkHandler() {

    override fun handle(
        params: RouteParams,
        queryParams: QueryParams,
        eventDataBuilder: EventData.AttributeSink,
    ): Boolean {
        val payload = queryParams.getQueryParam("push_payload")
        val postId = queryParams.getQueryParam("first_post_id")
        val pushId = queryParams.getQueryParam("push_id")
        // The stack is force-reset only when at least one push value is present; for example a
        // link with no query keeps resetCurrentTab but gets forceReset = false.
        val wipeStack = payload != null || postId != null || pushId != null

        router.attach(
            NavigationAction.NavigateTabAction(
                Destination.HomeDestination,
                MainFeedConfig(
                    firstPostId = postId,
                    pushPayload = payload,
                    pushId = pushId,
                    isDeeplinkLaunch =  true
                ).toBundle(),
                resetCurrentTab = true,
                forceReset = wipeStack,
            ),
            null,
        )
        with(eventDataBuilder) {
            putString("target_screen", "main_feed")
            // Path is recorded as an empty string, and post_id is added only when first_post_id
            // was supplied.
            putString("path", "")
            if (postId != null) {
                putString("post_id", postId)
            }
        }
        return true
    }
}
