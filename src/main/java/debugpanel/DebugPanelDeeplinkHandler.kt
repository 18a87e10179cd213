package debugpanel

import app.deeplink2.BaseDeeplinkHandler
import app.deeplink2.QueryParams
import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import com.yandex.rhythm.debug.panel.DebugPanelConfig
import com.yandex.rhythm.metrica.api.EventData
import routing.RouteParams

/**
 * Opens the debug panel (DebugPanelConfig, the compose route "DebugPanelScreen") over the shown
 * screen; the link needs no route parameters.
 */
internal class DebugPanelDeeplinkHandler(
    private val router: NavigationRouter
) : BaseDeeplinkHandler() {

    override fun handle(
        params: RouteParams,
        queryParams: QueryParams,
        eventDataBuilder: EventData.AttributeSink,
    ): Boolean {
        router.attach(NavigationAction.NavigateToData(DebugPanelConfig), null)
        eventDataBuilder.putString("target_screen", "debug_panel")
        return true
    }
}
