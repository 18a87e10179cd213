/*
 * Switches to the home tab and resets it to the main feed, marking the launch as coming from a
 * deeplink, then reports the feed as target.
 */
package app.deeplink2

import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import app.navigation2.toBundle
import app.screen.destination.Destination
import com.yandex.rhythm.feed.impl.main.MainFeedConfig
import com.yandex.rhythm.metrica.api.EventData
import routing.RouteParams

/**
 * Declares no supported parameter keys and reads neither route nor query parameters.
 */
internal class MainFeedDeeplinkHandler(
    private val router: NavigationRouter
) : BaseDeeplinkHandler() {

    override fun handle(
        params: RouteParams,
        queryParams: QueryParams,
        eventDataBuilder: EventData.AttributeSink,
    ): Boolean {
        // resetCurrentTab and forceReset are both fixed to true, so this handler always resets the
        // home tab and never returns false.
        router.attach(
            NavigationAction.NavigateTabAction(
                Destination.HomeDestination,
                MainFeedConfig(isDeeplinkLaunch = true).toBundle(),
                resetCurrentTab = true,
                forceReset = true,
            ),
            null,
        )
        with(eventDataBuilder) {
            putString("target_screen", "main_feed")
            putString("path", "feed")
        }
        return true
    }
}
