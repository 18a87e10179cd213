package com.yandex.mobile.ads.impl

import android.app.Dialog

/** Dialog helpers; hands on to the dialog extensions. */
internal object DialogUtils {
    fun dismissSafely(dialog: Dialog) = dialog.dismissSafely()
}
