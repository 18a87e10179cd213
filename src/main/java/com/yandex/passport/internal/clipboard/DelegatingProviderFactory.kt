/*
 * Builds a new dependency on every get() call, choosing it by an integer id and passing it the
 * value read from one delegate Provider. Each branch casts that value to the type its constructor
 * expects, so the id and the delegate must match or the cast throws a ClassCastException.
 */
package com.yandex.passport.internal.clipboard

import android.content.ClipboardManager
import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.internal.properties.Properties
import com.yandex.passport.internal.push.PushRegistrar
import com.yandex.passport.internal.sloth.performers.XTokenClientIdPerformer
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverSlothSlab
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverSlothUi

import javax.inject.Provider

/**
 * Создаёт зависимость, выбранную по [providerId], из значения [delegate]
 */
internal class DelegatingProviderFactory(
    private val delegate: Provider<*>,
    private val providerId: Int,
) : Provider<Any> {

    override fun get(): Any {
        // Ids 0 to 3 are matched explicitly; any other id, including a negative one, builds
        // DeleteForeverSlothUi.
        return when (providerId) {
            0 -> ClipboardControllerImpl(clipboardManager = delegate.get() as ClipboardManager?)
            1 -> LocaleHelper(properties = delegate.get() as Properties)
            2 -> {
                // The delegate must yield a Context for id 2, but the returned PushRegistrar is
                // built without it.
                val context = delegate.get() as Context
                val pushRegistrar = PushRegistrar()
                NotificationManagerCompat.from(context)
                pushRegistrar
            }
            3 -> XTokenClientIdPerformer(properties = delegate.get() as Properties)
            else -> DeleteForeverSlothUi(value = delegate.get() as DeleteForeverSlothSlab)
        }
    }
}
