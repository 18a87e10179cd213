package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.navigation2.NavigationActionSource
import app.navigation2.NavigationController
import app.navigation2.NavigationResultConsumer

@Composable
fun NavigationController.NavigationProcessing() {
    val router = LocalNavigationRouter.current
    // The Unit key starts collection once per composition entry and cancels it when the composable
    // leaves.
    LaunchedEffect(Unit) {
        (this@NavigationProcessing as NavigationActionSource).actions()
            .collect(NavigationStateCollector(router, this@NavigationProcessing as NavigationResultConsumer))
    }
}
