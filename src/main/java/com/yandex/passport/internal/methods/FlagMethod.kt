package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * Codec for a boolean flag. An absent key reads as false.
 */
open class FlagMethod(key: String) : BundleCodec<Boolean> {

    final override fun write(bundle: Bundle, value: Boolean) {
        bundle.putBoolean(key, value)
    }

    final override fun read(bundle: Bundle): Boolean = bundle.getBoolean(key, false)

    final override val key: String = key
}
