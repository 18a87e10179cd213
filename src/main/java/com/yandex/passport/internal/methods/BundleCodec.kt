package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * Converts a value of type T to and from a Bundle. key names the entry.
 */
interface BundleCodec<T> {
    fun read(bundle: Bundle): T

    fun write(bundle: Bundle, value: T)

    val key: String
}
