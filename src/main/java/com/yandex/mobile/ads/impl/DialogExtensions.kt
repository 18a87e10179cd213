/*
 * Dismisses a dialog without letting a dead owner activity or a dismiss failure crash.
 */
package com.yandex.mobile.ads.impl

import android.app.Dialog

fun Dialog.dismissSafely() {
    val ownerActivity = this.ownerActivity
    // Dismissal is skipped when the owner activity is finishing or destroyed; a dialog with no
    // owner is always dismissed.
    if (ownerActivity == null || !ownerActivity.isFinishing && !ownerActivity.isDestroyed) {
        try {
            dismiss()
        } catch (e: Exception) {
            Logger.logError()
        }
    }
}
