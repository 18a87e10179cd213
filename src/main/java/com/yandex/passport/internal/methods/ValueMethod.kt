/*
 * Binds a value to a codec: the codec's key becomes the field key, and writing goes through the
 * codec.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

open class ValueMethod<T>(val handler: BundleCodec<T>, val value: T) :
    BundleField<T>(handler.key) {
    /**
     * Returns the held value and never touches a Bundle.
     */
    override fun read() = value

    override fun write(bundle: Bundle) {
        handler.write(bundle, value)
    }
}
