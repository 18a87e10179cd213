package com.yandex.mobile.ads.impl

/** Owns the analytics reporter that a [MetricaReporterProvider] makes; no member is called yet. */
internal interface ReporterOwner
