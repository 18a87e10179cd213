/*
 * Finds an advertising identifier service through the package manager, binds to it, reads
 * advertising ID info over the connection and then unbinds. queryAdIdentifier binds only when the
 * service intent resolves. Any failure while resolving, binding or reading is logged, and the
 * method then returns null.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.content.pm.ResolveInfo
import com.monetization.ads.core.identifiers.ad.huawei.HuaweiServiceConnection

class AdIdentifierServiceClient(
    context: Context,
    private val safePackageManager: SafePackageManager
) : AdvertisingIdInfoProvider {

    /**
     * The application context is kept so this client never holds on to an Activity passed in.
     */
    private val context = context.applicationContext
    private val connectionHandler = HuaweiAdvertisingInfoReader()
    private val intentFactory = HuaweiServiceIntentFactory()

    constructor(
        context: Context
    ) : this(
        context = context,
        safePackageManager = SafePackageManager()
    )

    override fun queryAdIdentifier(): AdvertisingIdInfo? {
        val intent = HuaweiServiceIntentFactory.createIntent()
        var advertisingIdInfo: AdvertisingIdInfo? = null
        val resolveInfo: ResolveInfo? = try {
            // resolveService returns null when no installed service matches, and binding is then
            // skipped; an exception here is logged and handled the same way.
            context.packageManager.resolveService(intent, 0)
        } catch (error: Throwable) {
            DebugLog.logError()
            null
        }
        if (resolveInfo != null) {
            try {
                val connection = HuaweiServiceConnection()
                // bindService returns false when the service cannot be bound; that branch unbinds
                // and returns null.
                if (context.bindService(intent, connection,
                        Context.BIND_AUTO_CREATE)
                ) {
                    val info = try {
                        connectionHandler.read(connection)
                    } finally {
                        // Unbinds whether or not the read succeeds.
                        context.unbindService(connection)
                    }
                    advertisingIdInfo = info
                } else {
                    // A failed bind is still unbound, so the connection record is released.
                    context.unbindService(connection)
                    DebugLog.log()
                }
            } catch (error: Throwable) {
                DebugLog.logError()
            }
        }
        // The result stays null unless the read finished; exceptions from binding, reading or
        // unbinding are logged and not rethrown.
        return advertisingIdInfo
    }
}
