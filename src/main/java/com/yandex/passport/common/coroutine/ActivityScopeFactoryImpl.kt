package com.yandex.passport.common.coroutine

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Scopes for the SDK's work: an activity's lifecycle scope (cancelled when it is destroyed), or a
 * new scope on the default dispatcher that lives as long as it is referenced; with [supervised]
 * one failing child does not cancel the others.
 */
class ActivityScopeFactoryImpl : ActivityScopeFactory {

    override fun forActivity(activity: Activity): CoroutineScope =
        (activity as ComponentActivity).lifecycleScope

    override fun createScope(supervised: Boolean): CoroutineScope =
        CoroutineScope((if (supervised) SupervisorJob() else Job()) + Dispatchers.Default)
}
