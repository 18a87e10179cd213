/*
 * Shows a close-confirmation alert with one confirming button and suspends until it returns,
 * closing the model only on that button.
 */
package app.post3

import com.yandex.rhythm.bottomsheet.alert.AlertFragmentConfig
import com.yandex.rhythm.business.post.create.CreatePostModel
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.model.AlertButtonAction

internal suspend fun CreatePostModel.showCloseConfirmationCoroutine() {
    val confirmationEventData = eventData.withAttribute("post_creation_close_confirmation")
    val message = Text.Res(2132017625, null)
    val title = Text.Res(2132017621, null)
    val buttons = listOf(AlertButtonAction(Text.Res(2132017624, null), "close_confirmed"))
    val result = alertPresenter.showAlert(
        AlertFragmentConfig(confirmationEventData, title, message, actions = buttons))
    // A null result or any other action id leaves the model open.
    if (result?.actionId == "close_confirmed") {
        close()
    }
}
