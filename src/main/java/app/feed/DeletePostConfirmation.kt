/*
 * Asks the user to confirm deleting a post through an alert with a single action, with
 * "post_deletion_confirmation" added to the dialog's event data. It suspends until the alert
 * closes and calls the constructor's callback only when that action was chosen.
 */
package app.feed

import com.yandex.rhythm.bottomsheet.alert.AlertButtonActionsResult
import com.yandex.rhythm.bottomsheet.alert.AlertFragmentConfig
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.model.AlertButtonAction

class DeletePostConfirmation internal constructor(
    private val dependencies: PostDialogDependencies,
    private val onConfirmed: ()->Unit
) {
    suspend operator fun invoke() {
        val config = AlertFragmentConfig(
            dependencies.eventData.withAttribute("post_deletion_confirmation"),
            Text.Res(2132017777, null),
            Text.Res(2132017775, null),
            actions = listOf(
                AlertButtonAction(Text.Res(2132017778, null), "delete")
            )
        )

        val result = dependencies.navigator.navigateForResult<AlertFragmentConfig, AlertButtonActionsResult>(config)

        // A dismissed alert gives a null result, and any other action id also fails this check, so
        // in both cases nothing is deleted.
        if (result?.actionId == "delete") {
            onConfirmed()
        }
    }
}
