package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.EventReporter

/** The reporter that the features' provider factory builds from the event reporter alone. */
class LruCache2(reporter: EventReporter) : BaseReporter(reporter)
