/*
 * Observes a loading flag and shows or hides the password screen's optional widgets. While
 * loading, the logos and three extra buttons are hidden. Otherwise each button shows only if its
 * slot in the screen model is non-null. Views are read with !!, so changes must arrive only while
 * the fragment's views exist.
 */
package com.yandex.passport.internal.ui.domik.password

import android.view.View
import androidx.lifecycle.Observer
import com.yandex.passport.internal.ui.domik.PasswordScreenModel

internal class PasswordViewsVisibilityObserver(
    private val fragment: PasswordFragment,
    private val screenModel: PasswordScreenModel
) :
    Observer<Boolean> {

    override fun onChanged(isLoading: Boolean) {
        val views = fragment.views!!
        if (isLoading) {
            views.spaceLogo?.visibility = View.GONE
            views.yandexLogo?.visibility = View.GONE
            views.secondNextButton.visibility = View.GONE
            views.neophonishRestoreButton.visibility = View.GONE
            views.socialButton.visibility = View.GONE
        } else {
            val primaryButtonVisible = screenModel.secondaryButton != null
            val socialButtonVisible = screenModel.socialButton != null
            val restoreButtonVisible = screenModel.neoButton != null
            // The logos show if any one button does: for example, with only socialButton set,
            // hideLogoViews is false.
            val hideLogoViews = !primaryButtonVisible && !restoreButtonVisible && !socialButtonVisible
            views.spaceLogo?.visibility = if (hideLogoViews) View.GONE else View.VISIBLE
            views.yandexLogo?.visibility = if (hideLogoViews) View.GONE else View.VISIBLE
            views.secondNextButton.visibility = if (primaryButtonVisible) View.VISIBLE else View.GONE
            views.neophonishRestoreButton.visibility = if (restoreButtonVisible) View.VISIBLE else View.GONE
            views.socialButton.visibility = if (socialButtonVisible) View.VISIBLE else View.GONE
        }
    }
}
