/*
 * Collects navigation actions from this controller's results while the composable stays in
 * composition, and sends each one to the current router.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.navigation2.NavigationController

@Composable
fun NavigationController.NavigationProcessing() {
    val router = LocalNavigationRouter.current
    // With Unit as the key, collection starts once and is cancelled when the composable leaves
    // composition.
    LaunchedEffect(Unit) {
        results
            .collect(NavigationStateCollector(router, this@NavigationProcessing))
    }
}
