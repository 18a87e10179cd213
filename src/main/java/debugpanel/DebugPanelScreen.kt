/*
 * Draws the debug panel as a navigation route: a tab row above a horizontal pager whose pages show
 * the host settings, the feature flags and the debug settings by index. The model component is
 * kept in the panel's ViewModel and reused when the screen is composed again. The model built from
 * it is remembered for the composition. Each page reads its model's state flow and sends its view
 * actions back to that model, and after each composition the route is reported as fully drawn.
 */
package debugpanel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.debug.ui.FeatureListContent
import app.navigation2.NavigationContent
import app.settings.host.HostSettingsAction
import app.settings.host.HostSettingsContent
import app.theme.ThemeLocalKey
import app.ui.compose.NavigationProcessing
import com.yandex.rhythm.debug.panel.DebugPanelConfig
import com.yandex.rhythm.debug.panel.di.DebugPanelScreenComponent
import debug.panel.settings.DebugPanel
import ui.button.TextButton

/**
 * The debug panel's route: a tab for each of [LoadCallback] (the host settings, whose choice of base
 * URL the panel's model keeps, the feature flags, whose overrides apply on the app's restart, and the
 * settings: the debug toggles and the app's restart).
 */
internal class DebugPanelScreen(
    val componentFactory: DebugPanelScreenComponent.Factory,
    val viewModelFactory: DebugPanelViewModelFactory,
) : NavigationContent<DebugPanelConfig> {

    /**
     * The route string is also the key passed to onFullContentReady.
     */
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
            // The component is created from the navigation data only when the ViewModel holds none
            // yet. Later compositions reuse the stored component and ignore newer navigation data.
            val modelComponent = viewModel.component
                ?: viewModel.factory.create(navigationData).also { viewModel.component = it }
            componentFactory.create(modelComponent).model
        }
        val configsModel = model.configsModel
        configsModel.NavigationProcessing()
        @Suppress("UNCHECKED_CAST")
        val pagerState = rememberPagerState(pageCount = PanelResetCallback() as () -> Int)
        val scope = rememberCoroutineScope()
        // The panel is drawn on the theme's background, so that the theme's text shows on it.
        Column(Modifier.background(ThemeLocalKey.current.background.primary)) {
            // The selected tab follows the pager's current page, so swiping moves the indicator
            // just as clicking does.
            TabRow(selectedTabIndex = pagerState.currentPage) {
                // Tabs appear in enum order and are labelled with the entry's name. Each click
                // callback is built from the composition's scope, the pager state and the entry.
                LoadCallback.entries.forEach { entry ->
                    Tab(
                        selected = pagerState.currentPage == entry.ordinal,
                        onClick = LaunchPanelJobCallback(scope, pagerState, entry) as () -> Unit,
                        text = { Text(entry.name) },
                    )
                }
            }
            HorizontalPager(pagerState) { page ->
                when (LoadCallback.entries[page]) {
                    LoadCallback.CONFIGS -> HostSettings(configsModel)
                    LoadCallback.FEATURES -> Features(
                        state = model.featuresModel.state.getFlow().collectAsState().value,
                        onViewAction = model.featuresModel::handleAction,
                    )
                    LoadCallback.SETTINGS -> DebugPanel(
                        state = model.settingsModel.state.getFlow().collectAsState().value,
                        onViewAction = { model.settingsModel.handleAction(it as PanelAction.SettingsAction) },
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }

        // SideEffect runs after every successful composition, so the callback fires again on each
        // recomposition, not only once.
        SideEffect {
            onFullContentReady(route)
        }
    }

    @Composable
    private fun HostSettings(configsModel: app.settings.host.DebugPanelConfigsViewModel) {
        // Host settings actions are translated into the panel's ads actions: a base URL change
        // carries the new URL, and the ads panel button maps to its click action. The when has no
        // else branch, so each new kind of host action needs a mapping here.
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
        )
    }

    /**
     * The feature flags: each row's switch or tap sets the flag's override; once one is set, "Apply
     * and restart" stores them and restarts the app.
     */
    @Composable
    private fun Features(state: DebugPanelViewState.FeaturesViewState, onViewAction: (PanelAction.FeatureAction) -> Unit) {
        Column(Modifier.fillMaxSize().padding(horizontal = 10.dp)) {
            // Each row's change is sent as a FeatureFlagEnableChange built from the item's name
            // and its isEnabled value.
            val content = FeatureListContent(state.items) { item ->
                onViewAction(PanelAction.FeatureAction.FeatureFlagEnableChange(item.name, item.isEnabled))
            }
            // weight(1f) gives the list whatever height the button leaves, so the button stays
            // visible below the list however long the list grows.
            LazyColumn(Modifier.weight(1f)) {
                items(state.items.size) { index -> content(this, index) }
            }
            if (state.isApplyButtonVisible) {
                TextButton(
                    "Apply and restart",
                    { onViewAction(PanelAction.FeatureAction.ApplyButtonClick) },
                    Modifier.padding(vertical = 32.dp).align(Alignment.CenterHorizontally).widthIn(min = 160.dp),
                )
            }
        }
    }
}
