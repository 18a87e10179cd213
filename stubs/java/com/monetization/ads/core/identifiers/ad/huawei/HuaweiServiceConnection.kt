// Stand-in for the maker's ads core library (not the real library): the connection to the device's
// identifier service; it hands the bound service's binder to the reader that waits for it.
package com.monetization.ads.core.identifiers.ad.huawei

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class HuaweiServiceConnection : ServiceConnection {
    private val binders = LinkedBlockingQueue<IBinder>(1)

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service != null) binders.offer(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) = Unit

    /** The service's binder once it is connected; null if it isn't within [timeoutMs]. */
    fun awaitBinder(timeoutMs: Long): IBinder? = binders.poll(timeoutMs, TimeUnit.MILLISECONDS)
}
