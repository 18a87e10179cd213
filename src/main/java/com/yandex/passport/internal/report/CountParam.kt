/*
 * Reports the size of any collection as a decimal string under count.
 */
package com.yandex.passport.internal.report

class CountParam(collection: Collection<*>) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String = "count"
    override val value: String = "${collection.size}"
}
