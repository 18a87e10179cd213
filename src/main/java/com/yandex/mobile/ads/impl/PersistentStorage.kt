package com.yandex.mobile.ads.impl

import android.content.Context
import java.util.UUID

/**
 * A [LocalStorage] on a SharedPreferences file. It also keeps the SDK's identifiers: each is made
 * once, on first read, and stays for the install.
 */
internal class PersistentStorage(context: Context, name: String) : LocalStorage, SdkIdentifiers {
    private val preferences = context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun get(key: String): String? = preferences.getString(key, null)

    override fun put(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    @Synchronized
    private fun identifier(key: String): String = get(key) ?: UUID.randomUUID().toString().replace("-", "").also { put(key, it) }

    override fun getDeviceId(): String? = identifier("device_id")

    override fun getUuid(): String? = identifier("uuid")

    override fun getInstanceId(): String? = identifier("instance_id")
}
