/*
 * Decorates a SlothEventListener. Each wish goes first to the wrapped listener and then to the
 * forwarder as a SLOTH_UI_WISH debug event, with the wish's toString stored under ui_wish.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.sloth.SlothDebugInfo
import com.yandex.passport.sloth.ui.dependencies.SlothEventListener

internal class WishReportingDelegate(
    private val wrapped: SlothEventListener,
    private val reporter: UiEventForwarder
) : SlothEventListener {

    override fun onEvent(wish: SlothWish) {
        wrapped.onEvent(wish)

        reporter.reportEvent(
            SlothDebugInfo(
                type = SlothDebugInfo.EventType.SLOTH_UI_WISH,
                params = mapOf("ui_wish" to wish.toString())
            )
        )
    }

}
