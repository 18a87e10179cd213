package app.feed

import app.navigation2.NavigationController
import com.yandex.rhythm.bottomsheet.alert.AlertButtonActionsResult
import com.yandex.rhythm.bottomsheet.alert.AlertFragmentConfig
import com.yandex.rhythm.metrica.api.EventData
import kotlinx.coroutines.CoroutineScope

/**
 * Navigator, analytics data and scope shared by post dialogs.
 */
class PostDialogDependencies(
    val navigator: NavigationController,
    val eventData: EventData,
    val scope: CoroutineScope
) {
    /** Shows the alert and suspends until it closes; null when it is dismissed without an action. */
    suspend fun showAlert(config: AlertFragmentConfig): AlertButtonActionsResult? =
        navigator.navigateForResult<AlertFragmentConfig, AlertButtonActionsResult>(config)
}
