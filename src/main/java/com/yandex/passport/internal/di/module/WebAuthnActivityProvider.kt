/*
 * Chooses among four bindings by switchId: a base URL dispatcher, a WebAuthn activity object
 * picked by Play Services availability, a PermissionRequester, or a PresenterHost. The first three
 * cast module to NetworkModule or LoggingModule and take their input from delegate. The last reads
 * a FragmentActivity and a CallbackHolder out of two ValueHolders.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import androidx.fragment.app.FragmentActivity
import callbacks.CallbackHolder
import com.yandex.passport.common.permission.PermissionRequester
import com.yandex.passport.common.util.isPlayServicesAvailable
import com.yandex.passport.internal.network.BaseUrlDispatcherImpl
import com.yandex.passport.internal.network.BaseUrlDispatcherProvider
import com.yandex.passport.internal.sloth.webauthn.WebAuthnActivityImpl
import com.yandex.passport.internal.sloth.webauthn.WebAuthnActivityStub
import holders.ValueHolder
import attachments.data.PresenterHost
import javax.inject.Provider
import app.config.AttachmentsConfig

/** Provider that builds one of several bindings, chosen by [switchId]. */
class WebAuthnActivityProvider(
    private val module: Any,
    private val delegate: Provider<*>,
    private val switchId: Int,
) : Provider<Any> {
    override fun get(): Any =
        when (switchId) {
            0 -> {
                // The delegate is cast to BaseUrlDispatcherProvider itself, so any other Provider
                // type throws ClassCastException here.
                val impl = (delegate as BaseUrlDispatcherProvider).get()
                module as NetworkModule
                impl
            }
            1 -> {
                val applicationContext = delegate.get() as Context
                module as NetworkModule
                // Without Play Services the stub is returned, so callers get a WebAuthn activity
                // object in either case.
                if (applicationContext.isPlayServicesAvailable) {
                    WebAuthnActivityImpl()
                } else {
                    WebAuthnActivityStub()
                }
            }
            2 -> {
                val context = delegate.get() as Context
                module as LoggingModule
                PermissionRequester(context)
            }
            else -> {
                val activity = (module as ValueHolder<*>).value as FragmentActivity
                val config = (delegate as ValueHolder<*>).value as CallbackHolder
                // The CallbackHolder's selection goes to the PresenterHost together with the
                // activity and a newly created AttachmentsConfig.
                val selection = config.selection
                PresenterHost(
                    activity,
                    selection,
                    AttachmentsConfig()
                )
            }
        }
}
