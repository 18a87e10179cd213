package com.yandex.passport.internal.di.module

import androidx.fragment.app.FragmentActivity
import interactor.InteractorHost
import com.yandex.attachments.base.config.UiConfiguration
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever
import com.yandex.passport.internal.helper.BootstrapHelper
import holders.ValueHolder
import app.image4.ImageFetcher
import javax.inject.Provider

/**
 * One provider class serves two bindings, selected by kind. It returns Any, so a caller must cast
 * to the type bound for that kind.
 */
class SwitchingProvider(
    val module: Any,
    val firstProvider: Provider<*>,
    val secondProvider: Provider<*>,
    val kind: Int,
) : Provider<Any> {
    override fun get(): Any {
        return when (kind) {
            // For kind 0, both providers must yield the exact types cast below, or get() throws
            // ClassCastException.
            0 -> {
                val immediate = firstProvider.get() as ImmediateAccountsRetriever
                val bootstrapper = secondProvider.get() as BootstrapHelper
                BootstrappedAccountsRetriever(immediate, bootstrapper)
            }

            else -> {
                val activity = (module as ValueHolder<*>).value as FragmentActivity
                val imageManager = (firstProvider as ValueHolder<*>).value as ImageFetcher
                val uiConfiguration = (secondProvider as ValueHolder<*>).value as UiConfiguration
                InteractorHost()
            }
        }
    }
}
