/*
 * Reads and writes a list of Parcelable T in a Bundle under one key given at construction; the
 * methods are final, so subclasses only choose the key.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.internal.util.PassportUtils

open class ParcelableListBundleValue<T: Parcelable>(key: String) : BundleCodec<List<T>> {

    final override fun write(bundle: Bundle, value: List<T>) {
        // Copied into an ArrayList because putParcelableArrayList takes that type.
        bundle.putParcelableArrayList(key, ArrayList(value))
    }

    final override fun read(bundle: Bundle): List<T> {
        if (useAppClassLoader) {
            bundle.classLoader = PassportUtils::class.java.classLoader
        }
        // A missing entry raises IllegalStateException with the key in its message instead of
        // returning null.
        return checkNotNull(bundle.getParcelableArrayList<T>(key)
        ) { "can't get required parcelable array list $key" }
    }

    final override val key: String = key

    val useAppClassLoader: Boolean = false
}
