/*
 * Binds a Data model onto LogoutBottomSheetView: it picks the title strings for the Yandex-apps
 * and this-app rows from the flags, then hands each row and the cancel button to
 * ViewStyler.animate with an object carrying the state. The device row with its separator, and the
 * delete row with its separator, are shown only when their flags are set; nothing here hides them
 * again.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import views.AnimationTarget
import views.ViewStyler
import binding.BaseBinder
import binding.BindingContext
import androidx.core.view.isVisible
import com.yandex.passport.R

internal class LogoutButtonsBinder(
    val ui: LogoutBottomSheetView
) : BaseBinder<LogoutBottomSheetView, LogoutBottomSheetView, Any>() {

    override val animationTarget: AnimationTarget = ui

    override fun bind(model: Any, context: BindingContext) {
        // Any model other than Data throws ClassCastException here.
        val state = model as Data
        ui.run {
            ViewStyler.setTextResource(
                yandexAppsTitle,
                if (state.showYandex) R.string.passport_logout_yandex_apps else R.string.passport_logout_device
            )
            // Example: showLogoutOnDevice true gives passport_logout_this_app and also reveals the
            // device row below; false gives passport_logout.
            val thisAppTitleId =
                if (state.showLogoutOnDevice) R.string.passport_logout_this_app else R.string.passport_logout
            ViewStyler.setTextResource(thisAppTitle, thisAppTitleId)
            ViewStyler.animate(ThisAppRowAnimation(state, null), thisAppRow)

            if (state.showLogoutOnDevice) {
                ViewStyler.animate(CachedResult(state, null), deviceRow)
                deviceRow.isVisible = true
                separatorAfterThisApp.isVisible = true
            }

            if (state.showDelete) {
                ViewStyler.animate(AccountItemBinding(state, null), deleteAccountRow)
                separatorBeforeDelete.isVisible = true
                deleteAccountRow.isVisible = true
            }
            ViewStyler.animate(IntentFactory(state, null), cancelButton)
        }
    }

    data class Data(
        val showYandex: Boolean,
        val showDelete: Boolean,
        val showLogoutOnDevice: Boolean,
        val onThisApp: () -> Unit,
        val onAllApps: () -> Unit,
        val onDelete: () -> Unit,
        val onCancel: () -> Unit
    )
}
