/*
 * Parses sendMetrics JS messages with the command parser and runs MetricsPerformer on them. Every
 * reported event is recorded through an in-memory reporter. A pwl-metrics metric is reported with
 * an added conditions_met flag and is also emitted as a page UI action; another identifier is only
 * reported.
 */
package com.yandex.passport.sloth.command

import com.yandex.passport.sloth.EventReporter
import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.SlothDebugInfo
import com.yandex.passport.sloth.SlothUiAction
import com.yandex.passport.sloth.command.data.SendMetricsData
import com.yandex.passport.sloth.command.performers.MetricsPerformer
import com.yandex.passport.sloth.dependencies.SlothReporter
import either.Either
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SendMetricsCommandTest {

    /**
     * The reporter below fills this list; JUnit makes a new instance per test, so each test starts
     * empty.
     */
    private val events = mutableListOf<Pair<String, Map<String, String>>>()

    private val reporter = EventReporter(object : SlothReporter {
        override fun reportDebugInfo(slothDebugInfo: SlothDebugInfo) = Unit
        override fun reportError(throwable: Throwable) = Unit
        override fun reportEvent(event: String, params: Map<String, String>) {
            events += event to params
        }
    })

    private val actions = SlothActionReporter(reporter)

    /**
     * Decodes the raw message into a JsRequest, ignoring unknown keys, then has the parser turn
     * its data into SendMetricsData for the SendMetrics command.
     */
    private fun parse(message: String): SendMetricsData {
        val request = Json { ignoreUnknownKeys = true }.decodeFromString(JsCommandParser.JsRequest.serializer(), message)
        return JsCommandParser().parse(CommandRequest.SendMetrics, request).data as SendMetricsData
    }

    @Test
    fun pageMetricsAreReportedAndShownAsPageEvent() = runBlocking {
        val data = parse(
            """{"version":1,"message":"sendMetrics","requestId":"7",
               "data":{"identifier":"pwl-metrics","parameters":{"page":"password"}}}"""
        )

        val result = MetricsPerformer(actions, reporter).perform(data)

        // Left with EmptyResult is the success value the performer gives here.
        assertEquals(Either.Left(EmptyResult), result)
        assertEquals(listOf("pwl-metrics" to mapOf("page" to "password", "conditions_met" to "true")), events)
        // The page name in the emitted action comes from the page parameter of the message.
        assertEquals(listOf(SlothUiAction.PageEvent("password")), actions.uiActionFlow.replayCache)
    }

    @Test
    fun otherMetricsAreOnlyReported() = runBlocking {
        val data = parse(
            """{"version":1,"message":"sendMetrics","requestId":"8",
               "data":{"identifier":"click","parameters":{"page":"password"}}}"""
        )

        MetricsPerformer(actions, reporter).perform(data)

        assertEquals("click", events.single().first)
        // An empty replay cache shows that no UI action was emitted for the click metric.
        assertTrue(actions.uiActionFlow.replayCache.isEmpty())
    }
}
