/*
 * Opens a single post from its id and reports the main feed as the target screen.
 */
package app.deeplink2

import app.deeplink.DeeplinkParamKey
import app.navigation2.NavigationRouter
import com.yandex.rhythm.metrica.api.EventData
import post.PostOpenHelper
import routing.RouteParams

class PostDeeplinkHandler(
    private val postOpenHelper: PostOpenHelper,
    private val router: NavigationRouter,
) : BaseDeeplinkHandler(DeeplinkParamKey.POST_ID) {

    override fun handle(
        params: RouteParams,
        queryParams: QueryParams,
        eventDataBuilder: EventData.AttributeSink,
    ): Boolean {
        // Returns false when the route carries no post id, and then nothing is navigated or
        // recorded.
        val postId = params[DeeplinkParamKey.POST_ID] ?: return false
        // The post helper navigates through router::attach, so this handler never builds a
        // NavigationAction itself.
        postOpenHelper.openPost(postId, router::attach)

        with(eventDataBuilder) {
            putString("target_screen", "main_feed")
            putString("path", "posts/*")
            putString("post_id", postId)
        }
        return true
    }
}
