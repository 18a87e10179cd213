/*
 * Turns a BouncerResult into a short text for the result report parameter, with one label per
 * case.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.bouncer.model.BouncerResult

internal class BouncerResultParam(result: BouncerResult) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "result"
    }

    /**
     * Only Error keeps its details, e.g. tag t and description d give Error(t, d). Exception,
     * Success and OpenUrl show a ... placeholder, so their contents stay out of the report. The
     * when has no else, so a new BouncerResult case stops compilation here.
     */
    override val value: String = when (result) {
        is BouncerResult.Error -> "Error(${result.tag}, ${result.description})"
        is BouncerResult.Exception -> "Exception(...)"
        BouncerResult.Cancelled -> "Cancelled"
        BouncerResult.Dismissed -> "Dismissed"
        BouncerResult.Processing -> "Processing"
        is BouncerResult.Success -> "Success(...)"
        is BouncerResult.OpenUrl -> "OpenUrl(...)"
    }
}
