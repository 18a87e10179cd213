package com.yandex.mobile.ads.impl

/** Makes a native ad's asset of one kind, with a value of type [V], from its raw value [R]. */
abstract class AssetFactory<V, R> {

    abstract fun createAsset(value: R, name: String): Asset<*>

    companion object {

        /** An asset of the given name and type that holds the value. */
        @JvmStatic
        fun <T> newAsset(name: String, type: String, value: T): Asset<T> = Asset(name, type, value)
    }
}
