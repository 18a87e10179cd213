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
import views.AnimationTarget

/**
 * The logout sheet's content, top to bottom: the "this app" row, the device row, the delete row and
 * the cancel button. Only the "this app" row is shown at first; LogoutButtonsBinder shows the others
 * the sheet offers.
 */
internal class LogoutBottomSheetView(context: Context) : LayoutParamsFactory(context), AnimationTarget {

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
