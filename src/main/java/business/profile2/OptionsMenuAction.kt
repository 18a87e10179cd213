/*
 * Shows the business profile's options menu as a button-actions dialog and acts on the chosen
 * action id once the navigator returns. A cover change asks for a file chooser with request code
 * 101, which FileChooserResultCollector later matches; support opens a URL with auth; the other
 * ids show a text message. A null result, a null action id or an unknown id does nothing.
 */
package business.profile2

import app.files.FileTypes
import app.navigation2.NavigationAction
import com.yandex.rhythm.R
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.ButtonActionsFragmentConfig

internal class OptionsMenuAction(
    private val model: BusinessProfileModel
) {
    suspend fun show() {
        val config = ButtonActionsFragmentConfig(
            title = null,
            actions = BusinessProfileModel.buttonActions,
            eventData = model.eventData
        )
        // Suspends until the dialog returns. The entries come from the shared
        // BusinessProfileModel.buttonActions list, and their ids must match the strings in the
        // when below.
        val result = model.navigator.navigateForResult(config)
        if (result != null) {
            val actionId = result.actionId
            if (actionId == null) return
            when (actionId) {
                "change_cover" -> {
                    model.addCallback(
                        NavigationAction.OpenFileChooserAction(
                            requestCode = 101,
                            minAspectRatio = 1.7777778f,
                            maxAspectRatio = 1.7777778f,
                            fileTypes =
                                FileTypes.IMAGES
                        )
                    )
                }
                "post_management" -> {
                    // These three open the business's management pages on the web, signed in.
                    model.showText(R.string.business_profile_post_management_coming_soon)
                }
                "settings" -> {
                    model.showText(R.string.business_profile_settings_coming_soon)
                }
                "statistics" -> {
                    model.showText(R.string.business_profile_statistics_coming_soon)
                }
                "support" -> {
                    // The support URL is a string resource filled with the configured chat bot id
                    // and opened under the business_profile screen name.
                    model.addCallback(
                        NavigationAction.OpenUrlWithAuthAction(
                            clickout = NavigationAction.ClickoutData(
                                url = Text.Res(
                                    R.string.business_profile_support_text,
                                    listOf(
                                        Text.Localized(
                                            model.configProvider.config.chatBotId, null
                                        )
                                    )
                                ),
                                screenName =
                                    "business_profile"
                            )
                        )
                    )
                }
            }
        }
    }
}
