package com.yandex.passport.internal.ui.util

import java.util.Locale

/**
 * The resend button's countdown: while [SmsResendButtonController.timestamp] lies ahead, the button
 * shows the placeholder text with the time left (m:ss) and this runs again a second later; once it
 * has passed, the pending flag clears and the plain label comes back.
 */
internal class ContainerSizeProvider(private val controller: SmsResendButtonController) : Runnable {

    override fun run() {
        val left = controller.timestamp - System.currentTimeMillis()
        if (left > 0) {
            val seconds = (left + 999) / 1000
            val time = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
            controller.button.text = controller.button.context.getString(controller.placeholderResId, time)
            controller.handler.postDelayed(this, 1000)
        } else {
            controller.pending = false
            controller.refreshText()
        }
    }
}
