/*
 * Handles a div action that closes the ad content, deferring all other actions to the base
 * handler.
 */
package com.yandex.mobile.ads.impl

import T9.h_2
import T9.y_2
import app.data.repository.d_2
import ub.z_2

class CloseDialogActionHandler(
    contentCloseListener: ContentCloseListener2,
) : h_2() {
    private val contentCloseListener: ContentCloseHandler = contentCloseListener

    override fun handleAction(
        action: z_2,
        view: y_2,
        resolver: d_2
    ): Boolean {
        var handled = false
        // The action's URI is resolved through the resolver, and a missing URI falls through to
        // the base handler.
        val uri = action.j?.a(resolver)
        if (uri != null) {
            if (uri.scheme == "mobileads" && uri.host == "closeDialog") {
                contentCloseListener.onClose()
                handled = true
            }
        }
        if (!handled) {
            handled = super.handleAction(action, view, resolver)
        }
        return handled
    }

}
