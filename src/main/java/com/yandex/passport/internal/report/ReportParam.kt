/*
 * One reported key and its string value; every implementation shown here sets isEnabled to true.
 */
package com.yandex.passport.internal.report

interface ReportParam {
    val isEnabled: Boolean

    val name: String

    val value: String
}
