/*
 * Reads and writes an optional string in a Bundle under one key; read gives null when the key is
 * absent, and write accepts null.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

open class StringBundleValue(key: String) : BundleCodec<String?> {

    final override fun write(bundle: Bundle, str: String?) {
        bundle.putString(key, str)
    }

    final override fun read(bundle: Bundle): String? {
        return bundle.getString(key, null)
    }

    final override val key: String = key
}
