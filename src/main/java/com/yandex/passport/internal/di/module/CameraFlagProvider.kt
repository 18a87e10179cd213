/*
 * Provides either a DatabaseHelper or the from-camera flag, and the constructor decides which: the
 * DatabaseModule constructor sets switchId 0 and the two-ValueHolder constructor sets 1. In branch
 * 0, argsHolder holds a Context rather than arguments, and fragmentHolder holds the module.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import android.os.Bundle
import com.yandex.passport.internal.database.DatabaseHelper
import holders.ValueHolder
import javax.inject.Provider

/** Provider that builds one of several bindings, chosen by [switchId]. */
class CameraFlagProvider : Provider<Any> {
    private val switchId: Int
    private val argsHolder: ValueHolder<*>
    private val fragmentHolder: Any

    constructor(module: DatabaseModule, argsHolder: ValueHolder<*>) {
        this.switchId = 0
        this.fragmentHolder = module
        this.argsHolder = argsHolder
    }

    constructor(argsHolder: ValueHolder<*>, fragmentHolder: ValueHolder<*>) {
        this.switchId = 1
        this.argsHolder = argsHolder
        this.fragmentHolder = fragmentHolder
    }

    override fun get(): Any =
        when (switchId) {
            0 -> {
                val context = argsHolder.value as Context
                fragmentHolder as DatabaseModule
                DatabaseHelper(context)
            }
            else -> {
                val args = argsHolder.value as Bundle
                // Saved state wins whenever a saved Bundle exists, because getBoolean returns
                // false rather than null for a missing key; arg_from_camera is read only when
                // there is no saved Bundle.
                val savedState = (fragmentHolder as ValueHolder<*>).value as Bundle?
                savedState?.getBoolean("is_from_camera") ?: args.getBoolean("arg_from_camera")
            }
        }
}
