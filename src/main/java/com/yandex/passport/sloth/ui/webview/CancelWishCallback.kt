/*
 * Forwards a CANCEL wish to the components' wish consumer each time it is invoked.
 */
package com.yandex.passport.sloth.ui.webview

import com.yandex.passport.sloth.ui.SlothWish

internal class CancelWishCallback(
    private val components: WebViewComponents
) : () -> Unit {
    public override fun invoke(): Unit {
        components.wishConsumer.onEvent(SlothWish.CANCEL)
    }
}
