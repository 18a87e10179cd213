package com.yandex.mobile.ads.impl

import android.content.Context

/** Shows one of the SDK's dialogs over an ad, and takes it down. */
internal interface DialogController {
    fun show(context: Context)

    fun dismiss()
}

/** The action that a DivKit design stands for, as its `target` string names it. */
internal enum class DivActionType(val value: String) {
    CLOSE_DIALOG("close_dialog"),
}

/** Gives the DivKit designs of an ad, null when it has none. */
internal fun interface DivKitDesignProvider {
    fun getDivKitDesigns(nativeAdPrivate: NativeAdPrivate): List<DivKitDesign>?
}
