/*
 * Reports one experiment value under experiments_ plus its key, so a null value becomes the text
 * null.
 */
package com.yandex.passport.internal.report

internal class ExperimentParam(value: Any?, experiment: String) : ReportParam {
    override val value: String = value.toString()
    override val name: String = "experiments_$experiment"
    override val isEnabled: Boolean get() {
        return true
    }
}
