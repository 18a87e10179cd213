/*
 * Holds a fixed String under a given name and writes it straight into a Bundle without going
 * through a codec.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal class StringParamMethod(name: String, val value: String) :
    BundleField<String>(name) {
    /**
     * Returns the held value and never reads a Bundle.
     */
    override fun read() = value
    override fun write(bundle: Bundle) {
        bundle.putString(key, value)
    }
}
