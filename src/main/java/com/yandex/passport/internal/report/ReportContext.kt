/*
 * Wraps a LocaleAwareContext, and lazyName reads its buildType value only once, on first access.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.LocaleAwareContext

class ReportContext(val contextUtils: LocaleAwareContext) {
    val lazyName = lazy { contextUtils.buildType.value }
}
