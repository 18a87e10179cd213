/*
 * Registers the about screen as a navigation destination under a fixed route and wires it to its
 * presenter. Content gets an AboutViewModel, reuses or creates the model component stored there,
 * and builds a screen component from it. It then collects the presenter's state and passes it to
 * the stateless AboutScreen composable, with callbacks that turn back and link clicks into
 * presenter actions. onFirstFrameReady is never called.
 */
package onboarding.about

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import app.about.AboutAction
import app.navigation2.NavigationContent
import app.ui.compose.NavigationProcessing
import com.yandex.rhythm.onboarding.about.di.ApplicationAboutScreenComponent
import com.yandex.rhythm.onboarding.about.presentation.model.ApplicationAboutConfig

class AboutScreen(
    val componentFactory: ApplicationAboutScreenComponent.Factory,
    val viewModelFactory: AboutViewModelFactory
) : NavigationContent<ApplicationAboutConfig> {

    override val route: String
        get() = "ApplicationAboutScreen"

    @Composable
    override fun Content(
        navigationData: ApplicationAboutConfig,
        onFirstFrameReady: (key: String) -> Unit,
        onFullContentReady: (key: String) -> Unit
    ) {
        val viewModel = viewModel<AboutViewModel>(
            factory = viewModelFactory,
        )

        // The model component outlives recompositions in the view model
        val presenter = remember {
            // A model component is created from navigationData only when the view model holds none
            // yet, and it is stored there. After a configuration change the stored component is
            // reused and the new navigationData goes unused.
            viewModel.modelComponent.let { cachedModelComponent ->
                (cachedModelComponent
                    ?: viewModel.factory.create(navigationData)
                        .also { viewModel.modelComponent = it }).let { componentFactory.create(it) }
            }.model
        }
        presenter.NavigationProcessing()

        // collectAsState makes Content recompose whenever the state flow emits.
        val viewState = presenter.state.getFlow().collectAsState().value

        AboutScreen(
            viewState = viewState,
            onBackPressed = {
                presenter.handleAction(AboutAction.BackClick)
            },
            onLinkClick = {
                presenter.handleAction(AboutAction.LinkClick(it))
            }
        )

        SideEffect {
            // SideEffect runs after every successful composition, so readiness is reported again
            // on each recomposition.
            onFullContentReady(route)
        }
    }
}
