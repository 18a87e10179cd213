/*
 * Returns one of three values by switchId: 0 fetches the diary DAO from PassportDatabase, 1 hands
 * back a ClipboardControllerImpl, and any other id reads the from-gallery flag. Branches 0 and 1
 * reject a null result with NullPointerException before returning.
 */
package com.yandex.passport.internal.di.module

import android.os.Bundle
import dagger.internal.Preconditions as ProvisionChecks
import com.yandex.passport.internal.clipboard.ClipboardControllerImpl
import com.yandex.passport.internal.database.PassportDatabase
import holders.ValueHolder
import javax.inject.Provider

/** Provider that builds one of several bindings, chosen by [switchId]. */
class DiaryClipboardGalleryProvider(
    private val module: Any,
    private val delegate: Provider<*>,
    private val switchId: Int,
) : Provider<Any> {
    override fun get(): Any =
        when (switchId) {
            0 -> {
                val database = delegate.get() as PassportDatabase
                module as DatabaseModule
                val dao = database.getDiaryDao()
                ProvisionChecks.checkNotNull(dao)
                dao
            }
            1 -> {
                val impl = delegate.get() as ClipboardControllerImpl
                module as LoggingModule
                ProvisionChecks.checkNotNull(impl)
                impl
            }
            else -> {
                val args = (module as ValueHolder<*>).value as Bundle
                // getBoolean cannot return null, so arg_from_gallery is used only when no saved
                // Bundle exists; a saved Bundle without is_from_gallery yields false.
                val savedState = (delegate as ValueHolder<*>).value as Bundle?
                savedState?.getBoolean("is_from_gallery") ?: args.getBoolean("arg_from_gallery")
            }
        }
}
