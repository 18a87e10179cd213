/*
 * Holds a resend button's state: text and placeholder resource ids, a main-looper handler, a
 * pending flag and a timestamp. refreshText decides between restoring the normal text and
 * rescheduling updateRunnable, and the constructor installs a click listener on the button.
 */
package com.yandex.passport.internal.ui.util

import android.os.Handler
import android.os.Looper
import android.widget.Button
import callbacks.ButtonClickedListener
import com.yandex.passport.R
import app.business.ui.ClickRouter

internal class SmsResendButtonController(
    val button: Button,
    val buttonClicked: ButtonClickedListener
) {

    val textResId = R.string.passport_sms_resend_button

    val placeholderResId = R.string.passport_sms_resend_button_placeholder

    /**
     * Bound to the main looper, so posted runnables run on the UI thread where the button lives.
     */
    val handler = Handler(Looper.getMainLooper())

    val updateRunnable = ContainerSizeProvider(this)

    var pending = false

    var timestamp = 0L

    init {
        button.setOnClickListener(ClickRouter(12, this))
    }

    /** Ставит на кнопку исходный текст, если флаг pending не выставлен,
     *  иначе перезапускает updateRunnable */
    fun refreshText() {
        if (!pending) {
            button.setText(textResId)
        } else {
            // Removing before posting leaves at most one queued updateRunnable, so repeated
            // refreshes do not stack updates.
            handler.removeCallbacks(updateRunnable)
            handler.post(updateRunnable)
        }
    }
}
