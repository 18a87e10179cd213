/*
 * Provides a ClearHiddenStatement, a SendVariantPerformer or the in-edit-mode flag, chosen by
 * switchId. The three-argument constructor accepts any switchId, while the two-argument one fixes
 * it at 1. In the flag branch, module and delegate must both be ValueHolders, even though delegate
 * is declared as a Provider.
 */
package com.yandex.passport.internal.di.module

import android.os.Bundle
import com.yandex.passport.internal.database.ClearHiddenStatement
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.command.performers.SendVariantPerformer
import com.yandex.passport.sloth.data.SlothParams
import holders.ValueHolder
import javax.inject.Provider

/** Provider that builds one of several bindings, chosen by [switchId]. */
class DiaryEditModeProvider : Provider<Any> {
    private val module: Any
    private val delegate: Provider<*>
    private val switchId: Int

    constructor(module: Any, delegate: Provider<*>, switchId: Int) {
        this.module = module
        this.delegate = delegate
        this.switchId = switchId
    }

    /**
     * The argument order differs from the other constructor: delegate comes first, then the
     * ValueHolder whose value must be SlothParams.
     */
    constructor(delegate: Provider<*>, module: ValueHolder<*>) {
        this.switchId = 1
        this.module = module
        this.delegate = delegate
    }

    override fun get(): Any =
        when (switchId) {
            0 -> {
                val databaseHelper = delegate.get() as DatabaseHelper
                module as DatabaseModule
                ClearHiddenStatement(databaseHelper)
            }
            1 -> {
                val reporter = delegate.get() as SlothActionReporter
                val params = (module as ValueHolder<*>).value as SlothParams
                SendVariantPerformer(reporter, params)
            }
            else -> {
                val args = (module as ValueHolder<*>).value as Bundle
                // The same key is read from both Bundles. Args counts only when savedState is
                // null, because getBoolean returns false for a missing key.
                val savedState = (delegate as ValueHolder<*>).value as Bundle?
                savedState?.getBoolean("in_edit_mode") ?: args.getBoolean("in_edit_mode")
            }
        }
}
