package com.yandex.mobile.ads.impl

/** The ads SDK's key-value store of strings. */
interface LocalStorage {
    operator fun get(key: String): String?

    fun put(key: String, value: String?)

    fun getString(key: String): String? = get(key)

    fun putString(key: String, value: String?) = put(key, value)
}
