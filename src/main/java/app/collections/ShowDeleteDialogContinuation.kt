/*
 * Shows a delete confirmation alert with a cancel bottom button and one confirm action, then calls
 * onConfirm from the navigator's scope only when that action's id comes back. It reads the
 * navigator, scope and eventData properties of CollectionDialogNavigator, and its onConfirm is a
 * plain rather than a suspending function.
 */
package app.collections

import com.yandex.rhythm.R
import com.yandex.rhythm.bottomsheet.alert.AlertFragmentConfig
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.model.AlertButtonAction
import kotlinx.coroutines.launch

internal fun CollectionDialogNavigator.showDeleteCollectionConfirmationDialog(onConfirm: () -> Unit) {
    scope.launch {
        val result = navigator.navigateForResult(
            AlertFragmentConfig(
                eventData = eventData.withAttribute("collection_deletion"),
                title = Text.Res(R.string.deleting_collection, null),
                message = Text.Res(R.string.deleting_collection_text, null),
                bottomButtonText = Text.Res(R.string.cancel, null),
                actions = listOf(AlertButtonAction(Text.Res(R.string.deleting_collection_confirm, null), "delete")),
            ),
        )
        when (result?.actionId) {
            "delete" -> onConfirm()
        }
    }
}
