package com.yandex.passport.internal.flags.experiments

import com.yandex.passport.internal.network.response.ExperimentsResponse
import com.yandex.passport.internal.report.reporters.ToggleReporter

/**
 * Turns the experiments the backend gave into flag values by flag name: each passport flag of an
 * experiment is "name=value", or a bare "name", which switches that flag on ("1"). When several
 * experiments set the same flag, the later one wins.
 */
internal class ExperimentsParser(private val toggleReporter: ToggleReporter) {

    fun parse(response: ExperimentsResponse): Map<String, String> {
        val values = LinkedHashMap<String, String>()
        for (experiment in response.experimentsResult.experiments) {
            for (flag in experiment.passport.flags) {
                val separator = flag.indexOf('=')
                if (separator < 0) {
                    values[flag] = "1"
                } else {
                    values[flag.substring(0, separator)] = flag.substring(separator + 1)
                }
            }
        }
        return values
    }
}
