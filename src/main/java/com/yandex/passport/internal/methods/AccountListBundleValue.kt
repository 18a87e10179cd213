/*
 * Stores and reads a list of MasterAccount parcelables in a Bundle under one fixed key.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import android.os.ParcelFormatException
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.util.PassportUtils

object AccountListBundleValue : BundleCodec<List<MasterAccount>> {

    override val key: String = "passport-account-list"

    override fun read(bundle: Bundle): List<MasterAccount> {
        // The class loader is set before reading so the account parcelables unmarshal with the
        // library's classes; a missing entry raises ParcelFormatException rather than giving an
        // empty list.
        bundle.classLoader = PassportUtils::class.java.classLoader
        return bundle.getParcelableArrayList<MasterAccount>(key)
            ?: throw ParcelFormatException("Invalid parcelable PassportAccountImpl in the bundle")
    }

    override fun write(bundle: Bundle, value: List<MasterAccount>) {
        // Copied into an ArrayList because putParcelableArrayList takes that type.
        bundle.putParcelableArrayList(key, ArrayList(value))
    }
}
