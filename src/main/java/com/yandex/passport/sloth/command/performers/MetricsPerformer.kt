/*
 * Forwards a metric sent by the web page to the analytics reporter. For "pwl-metrics" events that
 * carry a page, it also reports a page UI action. The command never fails and returns an empty
 * result in the Left branch.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.EventReporter
import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.SlothUiAction
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.EmptyResult
import com.yandex.passport.sloth.command.data.SendMetricsData
import either.Either

class MetricsPerformer(
    private val eventSender: SlothActionReporter,
    private val reporter: EventReporter
) : CommandPerformer<SendMetricsData> {

    override suspend fun perform(data: SendMetricsData): Either<CommandFailure, CommandError> {
        val identifier = data.identifier
        val params = data.params
        // Adding the pair yields a new map with "conditions_met" set to "true", replacing any
        // value the sender gave; e.g. {page=login} becomes {page=login, conditions_met=true}.
        val metricParams = params + ("conditions_met" to "true")
        reporter.analyticsReporter.reportEvent(identifier, metricParams)
        if (data.identifier == "pwl-metrics") {
            params["page"]?.let {
                eventSender.onUiAction(SlothUiAction.PageEvent(it))
            }
        }
        return Either.Left(EmptyResult)
    }
}
