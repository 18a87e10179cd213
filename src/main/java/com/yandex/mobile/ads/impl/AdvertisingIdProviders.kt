package com.yandex.mobile.ads.impl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel
import com.monetization.ads.core.identifiers.ad.huawei.HuaweiServiceConnection
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The device's advertising id as the Google Play services lookups answer it (the same info). */
internal typealias AdvertisingInfo = AdvertisingIdInfo

/** Looks up the device's advertising id; null when it can't be had. Blocking: not on the main thread. */
internal interface AdvertisingInfoProvider {
    fun getAdvertisingInfo(): AdvertisingInfo?
}

/** An identifier service's lookup of the device's advertising id; null when it can't be had. Blocking. */
interface AdvertisingIdInfoProvider {
    fun queryAdIdentifier(): AdvertisingIdInfo?
}

/** Reads the advertising id through Google Play services' client library, when the app has it. */
internal class GmsClientAdvertisingInfoProvider(
    context: Context,
    private val reflectHelper: ReflectHelper = ReflectHelper(),
) : AdvertisingInfoProvider {
    private val context = context.applicationContext

    override fun getAdvertisingInfo(): AdvertisingInfo? {
        val clientClass = reflectHelper.findClass(CLIENT_CLASS) ?: return null
        val info = reflectHelper.invokeStaticMethod(clientClass, "getAdvertisingIdInfo", context) ?: return null
        val id = try {
            info.javaClass.getMethod("getId").invoke(info) as? String
        } catch (e: ReflectiveOperationException) {
            Logger.logError(e)
            null
        }
        return id?.let { AdvertisingIdInfo(it) }
    }

    private companion object {
        const val CLIENT_CLASS = "com.google.android.gms.ads.identifier.AdvertisingIdClient"
    }
}

/** Reads the advertising id from Google Play services' identifier service, bound directly. */
internal class GmsServiceAdvertisingInfoProvider(context: Context) : AdvertisingInfoProvider {
    private val context = context.applicationContext

    override fun getAdvertisingInfo(): AdvertisingInfo? {
        val intent = Intent(ACTION).setPackage(GMS_PACKAGE)
        val connection = BinderConnection()
        return try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                context.unbindService(connection)
                return null
            }
            try {
                connection.binders.poll(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                    ?.let { readString(it, DESCRIPTOR) }
                    ?.let { AdvertisingIdInfo(it) }
            } finally {
                context.unbindService(connection)
            }
        } catch (e: Exception) {
            Logger.logError(e)
            null
        }
    }

    private class BinderConnection : ServiceConnection {
        val binders = LinkedBlockingQueue<IBinder>(1)

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service != null) binders.offer(service)
        }

        override fun onServiceDisconnected(name: ComponentName?) = Unit
    }

    private companion object {
        const val ACTION = "com.google.android.gms.ads.identifier.service.START"
        const val GMS_PACKAGE = "com.google.android.gms"
        const val DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"
    }
}

/** Reads the advertising id (OAID) from a bound Huawei identifier service. */
internal class HuaweiAdvertisingInfoReader {
    fun read(connection: HuaweiServiceConnection): AdvertisingIdInfo? =
        connection.awaitBinder(TIMEOUT_MS)?.let { readString(it, DESCRIPTOR) }?.let { AdvertisingIdInfo(it) }

    private companion object {
        const val DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService"
    }
}

/** The intent that binds the Huawei identifier service. */
internal class HuaweiServiceIntentFactory {
    companion object {
        fun createIntent(): Intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid")
    }
}

/** The package manager as the identifier clients reach it (no member is called yet). */
class SafePackageManager

private const val TIMEOUT_MS = 5_000L

/** Calls an identifier service's first method, which answers a string (the id). */
private fun readString(binder: IBinder, descriptor: String): String? {
    val data = Parcel.obtain()
    val reply = Parcel.obtain()
    return try {
        data.writeInterfaceToken(descriptor)
        binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)
        reply.readException()
        reply.readString()
    } finally {
        data.recycle()
        reply.recycle()
    }
}
