package app.links

import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import com.yandex.rhythm.R
import com.yandex.rhythm.core.Text

/**
 * Opens the app's web pages that need the user's session.
 */
class LinkNavigator(
    private val navigator: NavigationController,
) {
    /**
     * Opens the support page with the user's session; [source] names the place it was opened from.
     */
    fun openSupport(source: String) {
        navigator.addCallback(
            NavigationAction.OpenUrlWithAuthAction(
                NavigationAction.ClickoutData(Text.Res(R.string.support_url, null), source)
            )
        )
    }
}
