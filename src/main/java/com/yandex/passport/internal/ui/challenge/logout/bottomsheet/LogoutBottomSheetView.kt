package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.passport.R
import dimens.dp
import layouts.LayoutParamsFactory

/**
 * The logout sheet's content, top to bottom: the "this app" row, the device row, the delete row and
 * the cancel button. Only the "this app" row is shown at first; [showButtons] shows the others the
 * sheet offers.
 */
internal class LogoutBottomSheetView(context: Context) : LayoutParamsFactory(context) {

    val thisAppRow = row()
    val thisAppTitle = title(thisAppRow, R.string.passport_logout)

    val separatorAfterThisApp = View(context).apply { setBackgroundColor(Color.LTGRAY) }

    val deviceRow = row()
    val yandexAppsTitle = title(deviceRow, R.string.passport_logout_device)

    val separatorBeforeDelete = View(context).apply { setBackgroundColor(Color.LTGRAY) }

    val deleteAccountRow = row()
    val deleteAccountTitle = title(deleteAccountRow, R.string.passport_delete_account_dialog_title)

    val cancelButton = Button(context).apply {
        setText(R.string.cancel)
        setAllCaps(false)
    }

    init {
        orientation = VERTICAL
        setPadding(0, 16.dp, 0, 0)
        addChild({ FullWidthLayoutInit(this)(it as LinearLayout) }, thisAppRow)
        addChild(DividerLayoutInit(this), separatorAfterThisApp)
        addChild({ HiddenFullWidthLayoutInit(this)(it as LinearLayout) }, deviceRow)
        addChild(DividerLayoutInitAlt(this), separatorBeforeDelete)
        addChild({ HiddenFullWidthLayoutInitAlt(this)(it as LinearLayout) }, deleteAccountRow)
        addChild({ ButtonLayoutInit(this)(it as TextView) }, cancelButton)
    }

    /**
     * The titles and rows for the buttons the sheet offers: the device row names all apps unless
     * the caller is white-label, and "this app" says so only when the device row is there too.
     * Rows that are not offered stay as they are (hidden at first).
     */
    fun showButtons(state: LogoutBottomsheetViewModel.ButtonsState.ShowButtons) {
        yandexAppsTitle.setText(if (state.showYandex) R.string.passport_logout_yandex_apps else R.string.passport_logout_device)
        thisAppTitle.setText(if (state.showLogoutOnDevice) R.string.passport_logout_this_app else R.string.passport_logout)
        if (state.showLogoutOnDevice) {
            deviceRow.visibility = VISIBLE
            separatorAfterThisApp.visibility = VISIBLE
        }
        if (state.showDelete) {
            separatorBeforeDelete.visibility = VISIBLE
            deleteAccountRow.visibility = VISIBLE
        }
    }

    /** A full-width row that takes taps, its content centred vertically. */
    private fun row(): LayoutParamsFactory = LayoutParamsFactory(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = 56.dp
        isClickable = true
    }

    /** The row's title, sharing the row's width. */
    private fun title(row: LayoutParamsFactory, textRes: Int): TextView = TextView(context).apply {
        setText(textRes)
        textSize = 16f
        row.addChild(BottomSheetButtonLayoutAction(row), this)
    }
}
