/*
 * Collects web view events only to record them; no bouncer event is emitted. Show and page events
 * go to the time tracker as named events. External URLs are opened in a browser and reported.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.ui.browser.openUrlInBrowser
import com.yandex.passport.sloth.WebViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StartSlothWebViewEventCollectOn(
    private val source: Flow<WebViewEvent>,
    private val middleware: StartSlothMiddleware
) {
    suspend fun collect() {
        source.collect(
            WebViewEventCollector( middleware)
        )
    }

    private class WebViewEventCollector(
        private val middleware: StartSlothMiddleware
    ) : FlowCollector<WebViewEvent> {
        override suspend fun emit(value: WebViewEvent) {
            with(middleware.eventMapper) {
                when (val event = value) {
                    is WebViewEvent.ShowWebViewEvent -> {
                        // The show event uses a fixed name, while page events take a name built
                        // from their content.
                        timeTracker.addEvent("native.show_webview")
                    }

                    is WebViewEvent.ExternalUrlEvent -> {
                        reportBrowserEvent(openUrlInBrowser(context, event.url.urlString), event.url)
                    }

                    is WebViewEvent.PageEvent -> {
                        // The event's text gets a webview. prefix, so an event whose text is load
                        // is tracked as webview.load.
                        timeTracker.addEvent("webview.${event.event}")
                    }
                }
            }
            return
        }
    }
}
