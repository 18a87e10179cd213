package com.yandex.passport.internal.ui.util

import android.view.ViewTreeObserver
import android.view.WindowManager

/**
 * Выставляет окну флаг FLAG_SECURE, пока пароль в поле показан открытым текстом,
 * и снимает его в остальных случаях.
 */
internal class PasswordFlagLayoutListener(private val owner: SecureFlagController) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // A null transformation method means the password is shown as plain text, so the window is
        // secured only then.
        val flags = if (owner.editText.transformationMethod == null) {
            WindowManager.LayoutParams.FLAG_SECURE
        } else {
            0
        }
        // The mask limits the change to the FLAG_SECURE bit; other window flags stay as they are.
        owner.findWindow()?.setFlags(flags, WindowManager.LayoutParams.FLAG_SECURE)
    }
}
