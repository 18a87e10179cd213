/*
 * Reads and writes one Parcelable of type T in a Bundle under the key given at construction,
 * optionally switching the bundle to the library's class loader before reading. Both methods are
 * final, so subclasses only choose the key and the loader flag.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.internal.util.PassportUtils

open class ParcelableBundleValue<T : Parcelable>(key: String, useAppClassLoader: Boolean) : BundleCodec<T> {

    final override fun write(bundle: Bundle, value: T) {
        bundle.putParcelable(key, value)
    }

    final override fun read(bundle: Bundle): T {
        if (useAppClassLoader) {
            bundle.classLoader = PassportUtils::class.java.classLoader
        }
        // A missing or null entry fails with IllegalStateException naming the key.
        return checkNotNull(bundle.getParcelable<T>(key)) { "can't get required parcelable $key" }
    }

    final override val key: String = key

    val useAppClassLoader: Boolean = useAppClassLoader
}
