package com.yandex.mobile.ads.impl

/** A job that PeriodicJobScheduler repeats at a fixed delay. */
internal interface PeriodicJob : ScheduledTask
