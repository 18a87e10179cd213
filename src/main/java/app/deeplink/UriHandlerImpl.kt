/*
 * Decides whether a URI is an in-app deeplink, and runs the handler it routes to. matches accepts
 * https or rythm URIs on the yandex.ru host whose first path segment is rythm or rhythm. It walks
 * the remaining segments through the lazily built route trie, where a "*" child captures a segment
 * that has no exact child, and then dispatches to the matched handler. Apart from the
 * deep_link_value redirect, every call reports a deeplink_opened event. A URI that isn't handled
 * is also reported as an error and resets navigation to the home tab.
 */
package app.deeplink

import android.net.Uri
import analytics.Analytics
import analytics.report
import app.config.RhythmConfig
import app.deeplink2.DeeplinkHandler
import app.deeplink2.BaseDeeplinkHandler
import app.deeplink2.MetricaEventFilter
import app.deeplink2.QueryParams
import logging.Logger
import app.metrica.MetricaEventDataFactory
import app.metrica.MetricaReporter
import app.navigation2.NavigationAction
import app.navigation2.NavigationRouter
import app.navigation2.toBundle
import app.screen.destination.Destination
import com.yandex.rhythm.feed.impl.main.MainFeedConfig
import javax.inject.Provider

/**
 * Класс, который может принимать решения о том, подходит ли URI для обработки в приложении
 * и выполнять обработку через заданный обработчик.
 *
 * @param deeplinkHandlers Мэп идентификатор обработчика к его реализации
 */
internal class UriHandlerImpl(
    private val reporter: MetricaReporter,
    private val eventDataFactory: MetricaEventDataFactory,
    private val router: NavigationRouter,
    webUrlDeeplinkHandler: Provider<MetricaEventFilter>,
    deeplinkHandlers: HashMap<String, @JvmSuppressWildcards Provider<DeeplinkHandler>>,
    baseConfigProvider: Provider<RhythmConfig>,
) : UriPredicate {

    /**
     * The factory object is created with the constructor, but its invoke runs only on the first
     * access to routes inside matches.
     */
    private val routes by lazy(
        RouteRegistryFactory(
            deeplinkHandlers,
            baseConfigProvider,
            webUrlDeeplinkHandler,
        )::invoke
    )

    override fun matches(uri: Uri): Boolean {
        val pathSegments = uri.pathSegments

        val eventName = "deeplink_opened"
        // Collects push_id and any parameters the handler adds; url and handled are appended at
        // the end.
        val eventBuilder = eventDataFactory.create("app").ParamsBuilder()

        var handled = false
        val scheme = uri.scheme?.lowercase()
        if (scheme in SCHEMES &&
            uri.host.equals(YANDEX, ignoreCase = true) &&
            pathSegments?.firstOrNull() in PATH_PREFIXES
        ) {
            val queryParams = QueryParams(uri)

            // A deep_link_value parameter replaces the whole URI. Its value is parsed and matched
            // recursively, and this outer URI is neither reported nor sent to the home tab.
            val mobileDeeplinkParam = queryParams.getQueryParam(DEEP_LINK_VALUE)
            if (mobileDeeplinkParam != null) {
                return matches(Uri.parse(mobileDeeplinkParam))
            } else {
                var result: DeeplinkRouter.Match? = null

                // Drops the prefix segment, so /rhythm/channel/42 gives the key [channel, 42].
                val key = if (pathSegments.size > 1) pathSegments.subList(1, pathSegments.size) else emptyList()
                var pair = routes.root
                val placeholders = ArrayList<String>()
                // A segment with neither an exact nor a "*" child means no match at all
                var matched = true
                for (part in key) {
                    val pair1: DeeplinkRouter.Node? = pair.nodes.get<String, DeeplinkRouter.Node>(part)
                    if (pair1 == null) {
                        val pair2: DeeplinkRouter.Node? = pair.nodes.get<String, DeeplinkRouter.Node>("*")
                        if (pair2 == null) {
                            matched = false
                            break
                        }
                        placeholders.add(part)
                        pair = pair2
                    } else {
                        pair = pair1
                    }
                }

                // A walk that ends on an intermediate node with no handler also yields no match.
                val destination = if (matched) pair.handler else null
                if (destination != null) {
                    val value: DeeplinkHandler? = destination.get()
                    if (value != null) {
                        result = DeeplinkRouter.Match(value, key, placeholders)
                    }
                }

                if (result != null) {
                    queryParams.getQueryParam("push_id")?.let {
                        eventBuilder.putString("push_id", it)
                    }

                    // MetricaEventFilter handlers receive the raw path segments.
                    // BaseDeeplinkHandler handlers receive the captured segments keyed by their
                    // supportedIds.
                    handled = when (val handler = result.handler) {
                        is MetricaEventFilter -> handler.accepts(result.path, queryParams, eventBuilder)
                        is BaseDeeplinkHandler -> {
                            val params = handler.supportedIds
                            // Captures are paired by position: supportedIds [channelId] with
                            // pathParams [42] gives {channelId=42}. A count mismatch counts as
                            // unhandled, and the handler is not called.
                            if (params.size != result.pathParams.size) {
                                false
                            } else {
                                handler.handle(
                                    buildMap {
                                        for (i in result.pathParams.indices) {
                                            put(params[i], result.pathParams[i])
                                        }
                                    },
                                    queryParams,
                                    eventBuilder,
                                )
                            }
                        }
                    }
                }
            }
        }

        // These are added after the handler has run, so every reported event carries the final url
        // and outcome.
        eventBuilder.putString("url", uri.toString())
        eventBuilder.putBoolean("handled", handled)
        val eventParams = eventBuilder.build()
        reporter.reportEvent2(eventParams.withEvent(eventName, null))

        // Failure path: an error report and a log line, then a forced reset of the home tab with
        // isDeeplinkLaunch set.
        if (!handled) {
            val error = "Deeplink ${uri.toString()} isn't handled"
            reporter.report(
                message = error,
                source = "deeplink_handling_error",
                service = "uri_handler",
                level = Analytics.AnalyticsLevel.ERROR,
                url = uri.toString(),
            )
            Logger.e("UriHandlerImpl", error)

            router.attach(
                NavigationAction.NavigateTabAction(
                    tab = Destination.HomeDestination,
                    args = MainFeedConfig(
                        isDeeplinkLaunch = true
                    ).toBundle(),
                    forceReset = true,
                ),
                null,
            )
        }

        return handled
    }

    private companion object {
        val SCHEMES = setOf("https", "rythm")
        const val YANDEX = "yandex.ru"
        val PATH_PREFIXES = setOf("rythm", "rhythm")
        const val DEEP_LINK_VALUE = "deep_link_value"
    }
}
