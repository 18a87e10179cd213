/*
 * Reads and writes a required String in a Bundle under the key given at construction.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal open class StringHandler(override val key: String) : BundleCodec<String> {
    override fun write(bundle: Bundle, value: String) {
        bundle.putString(key, value)
    }

    override fun read(bundle: Bundle): String {
        // An absent key and a stored null both throw, so callers never receive null.
        return bundle.getString(key) ?: throw IllegalStateException("can't get required string $key")
    }
}
