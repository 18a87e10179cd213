package debugpanel

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation2.NavigationContent
import app.settings.host.HostSettingsAction
import app.settings.host.HostSettingsContent
import app.theme.ThemeLocalKey
import app.ui.compose.NavigationProcessing
import com.yandex.rhythm.debug.panel.DebugPanelConfig
import com.yandex.rhythm.debug.panel.di.DebugPanelScreenComponent

/**
 * The debug panel's route: the host settings, whose choice of base URL the panel's model keeps.
 */
internal class DebugPanelScreen(
    val componentFactory: DebugPanelScreenComponent.Factory,
    val viewModelFactory: DebugPanelViewModelFactory,
) : NavigationContent<DebugPanelConfig> {

    override val route: String
        get() = "DebugPanelScreen"

    @Composable
    override fun Content(
        navigationData: DebugPanelConfig,
        onFirstFrameReady: (key: String) -> Unit,
        onFullContentReady: (key: String) -> Unit,
    ) {
        val viewModel = viewModel<DebugPanelViewModel>(factory = viewModelFactory)
        // The model component outlives recompositions in the view model.
        val model = remember {
            val modelComponent = viewModel.component
                ?: viewModel.factory.create(navigationData).also { viewModel.component = it }
            componentFactory.create(modelComponent).model
        }
        val configsModel = model.configsModel
        configsModel.NavigationProcessing()

        HostSettingsContent(
            state = configsModel.state.getFlow().collectAsState().value,
            onViewAction = { action ->
                configsModel.handleAction(
                    when (action) {
                        is HostSettingsAction.OnBaseUrlChange -> PanelAction.AdsAction.BaseUrlChange(action.baseUrl)
                        HostSettingsAction.OnAdsPanelClick -> PanelAction.AdsAction.AdsPanelButtonClick
                    }
                )
            },
            // The panel is drawn on the theme's background, so that the theme's text shows on it.
            modifier = Modifier.background(ThemeLocalKey.current.background.primary),
        )

        SideEffect {
            onFullContentReady(route)
        }
    }
}
