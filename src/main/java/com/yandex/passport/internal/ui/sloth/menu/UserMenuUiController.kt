/*
 * Switches the user menu slab into its error state: progress hidden, icon, message and back button
 * shown.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.view.View
import com.yandex.passport.sloth.ui.string.SlothStringKey
import com.yandex.passport.sloth.ui.string.StringIdResolver
import views.ViewStyler

internal class UserMenuUiController(
    private val ui: UserMenuSlab,
    private val stringRepository: StringIdResolver,
) {
    fun showError(buttonCallback: () -> Unit, isNetworkError: Boolean) {
        // Shadows the ui property with the slab's views, so ui below means slabUi.
        val ui = ui.slabUi
        ui.root.visibility = View.VISIBLE
        ui.progressBar.visibility = View.GONE
        ui.icon.visibility = View.VISIBLE
        with(ui.message) {
            visibility = View.VISIBLE
            // A network error shows the connection message; any other failure shows the generic
            // loading message.
            val errorTextKey = if (isNetworkError) {
                SlothStringKey.ConnectionError
            } else {
                SlothStringKey.LoadingError
            }
            val errorText = stringRepository.findIdFor(errorTextKey)
            setText(errorText)
        }
        with(ui.button) {
            visibility = View.VISIBLE
            val backText = stringRepository.findIdFor(SlothStringKey.BackButtonTitle)
            setText(backText)
            // The button click runs the passed callback; the controller itself does no navigation.
            ViewStyler.onClick({ buttonCallback() }, this)
        }
    }
}
