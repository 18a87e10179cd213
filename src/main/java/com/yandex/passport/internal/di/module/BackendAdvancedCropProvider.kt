/*
 * Returns one of two values from get(), picked by switchId: 0 hands back the DeviceFlagStoreImpl
 * from delegate after a null check, and any other id reads the advanced-crop flag from two Bundles
 * held in ValueHolder wrappers.
 */
package com.yandex.passport.internal.di.module

import android.os.Bundle
import dagger.internal.Preconditions as ProvisionChecks
import com.yandex.passport.internal.network.backend.DeviceFlagStoreImpl
import holders.ValueHolder
import javax.inject.Provider

/** Provider that builds one of several bindings, chosen by [switchId]. */
class BackendAdvancedCropProvider(
    private val module: Any,
    private val delegate: Provider<*>,
    private val switchId: Int,
) : Provider<Any> {
    override fun get(): Any =
        when (switchId) {
            0 -> {
                val impl = delegate.get() as DeviceFlagStoreImpl
                module as NetworkModule
                ProvisionChecks.checkNotNull(impl)
                impl
            }
            else -> {
                val args = (module as ValueHolder<*>).value as Bundle
                // getBoolean never returns null, so args is read only when savedState itself is
                // null; a saved Bundle without attach_use_advanced_crop gives false.
                val savedState = (delegate as ValueHolder<*>).value as Bundle?
                savedState?.getBoolean("attach_use_advanced_crop") ?: args.getBoolean("arg_using_advanced_crop")
            }
        }
}
