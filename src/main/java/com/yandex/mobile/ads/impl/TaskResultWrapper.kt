/*
 * Reads a task's result and completion state through reflective calls. A result that is not a
 * Location gives null, and a non-Boolean completion answer counts as not complete.
 */
package com.yandex.mobile.ads.impl

import android.location.Location

class TaskResultWrapper(private val task: Any) {

    val location: Location?
        get() = ReflectionInvoker.invoke(task, "getResult") as? Location

    fun isComplete(): Boolean {
        return ReflectionInvoker.invoke(task, "isComplete") as? Boolean ?: false
    }
}
