package content

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.onboarding.welcome.R
import onboarding.welcome.ui.WelcomeScreenConfig
import widgets.AccountItemsView

/**
 * What a welcome onboarding screen shows: its texts, the continue button, and whether the header
 * (with the about button) and skip are shown.
 */
sealed class WelcomeContent(
    val type: WelcomeScreenConfig.Type,
    val title: Text,
    val description: Text?,
    val button: Button,
    val isHeaderVisible: Boolean,
    val isSkipVisible: Boolean,
    @DrawableRes val image: Int,
) {
    class Button(
        val text: Text,
        @DrawableRes val backgroundRes: Int,
        @ColorRes val textColor: Int,
    )

    /**
     * The categories to choose from.
     */
    data class WithItems(val items: List<AccountItemsView.Item>) : WelcomeContent(
        type = WelcomeScreenConfig.Type.Categories,
        title = Text.Res(R.string.onboarding_categories_title),
        description = Text.Res(R.string.onboarding_categories_description),
        button = Button(Text.Res(R.string.onboarding_next), R.drawable.onboarding_button_background, R.color.onboarding_button_text),
        isHeaderVisible = true,
        isSkipVisible = true,
        image = R.drawable.onboarding_background,
    )

    /**
     * Shown when there are no categories to choose from: the terms of use, and continue.
     */
    data object Agreements : WelcomeContent(
        type = WelcomeScreenConfig.Type.Agreements,
        title = Text.Res(R.string.onboarding_welcome_title),
        description = Text.Res(R.string.onboarding_welcome_description),
        button = Button(Text.Res(R.string.onboarding_next), R.drawable.onboarding_button_background, R.color.onboarding_button_text),
        isHeaderVisible = true,
        isSkipVisible = false,
        image = R.drawable.onboarding_background,
    )
}
