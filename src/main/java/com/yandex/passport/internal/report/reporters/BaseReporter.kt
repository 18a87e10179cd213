/*
 * Gives the reporters one set of send methods that forward to EventReporter extension functions
 * only while isEnabled is true; the subclasses here change just that flag or add methods built on
 * these.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportNode
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.sendEventWithMap
import com.yandex.passport.internal.report.sendEventWithParams
import com.yandex.passport.internal.report.sendEventWithUid

abstract class BaseReporter(val reporter: EventReporter) {
    /**
     * Defaults to true, so a subclass that does not override it reports unconditionally; it is
     * read on each call, not cached.
     */
    open val isEnabled: Boolean get() = true

    fun report(event: ReportNode, params: HashMap<String, String>) {
        if (isEnabled) {
            reporter.sendEventWithMap(event, params)
        }
    }

    fun reportList(event: ReportNode, params: Iterable<ReportParam>) {
        if (isEnabled) {
            reporter.sendEventWithParams(event, params)
        }
    }

    /**
     * The gate sits inside reportList, so the params are copied into a list even when reporting is
     * off.
     */
    fun reportVararg(event: ReportNode, vararg params: ReportParam) {
        reportList(event, params.toList())
    }

    fun reportUid(event: ReportNode, uid: Uid) {
        if (isEnabled) {
            reporter.sendEventWithUid(event, UidParam(uid))
        }
    }

    fun reportDefault(event: ReportNode) {
        if (isEnabled) {
            reporter.sendEventWithParams(event, emptyList())
        }
    }
}
