package com.yandex.passport.internal.core.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.yandex.passport.internal.di.PassportDi
import javax.inject.Provider

/**
 * The service that the manifest declares for the system's sync framework: it hands on the binder
 * of the SDK's [SyncAdapter], built by the SDK's provider from the application context and the
 * process's accounts retriever.
 */
class SyncService : Service() {

    internal val syncAdapter: SyncAdapter by lazy {
        val component = PassportDi.getPassportProcessGlobalComponent()
        SyncProviderFactory(Provider { applicationContext }, Provider { component.accountsRetriever }, 0).get() as SyncAdapter
    }

    override fun onBind(intent: Intent): IBinder = syncAdapter.syncAdapterBinder
}
