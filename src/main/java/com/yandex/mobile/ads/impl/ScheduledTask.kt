package com.yandex.mobile.ads.impl

/** A task that PeriodicJobScheduler runs again and again while it still should run. */
internal interface ScheduledTask : Runnable {
    fun shouldRun(): Boolean
}
