/*
 * Bundles the UI controller, wish consumer and event forwarder so that callbacks such as the
 * cancel ones can reach the consumer.
 */
package com.yandex.passport.sloth.ui.webview

import com.yandex.passport.sloth.ui.SlothUiController
import com.yandex.passport.sloth.ui.UiEventForwarder
import com.yandex.passport.sloth.ui.WishReportingDelegate

internal class WebViewComponents(
    val uiController: SlothUiController,
    val wishConsumer: WishReportingDelegate,
    val reporter: UiEventForwarder
)
