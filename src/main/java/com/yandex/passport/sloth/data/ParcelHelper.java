/*
 * Parcel helpers that read a string that must be present and write an optional uid as environment,
 * then value.
 */
package com.yandex.passport.sloth.data;

import android.os.Parcel;

import com.yandex.passport.common.account.AccountInfo;

public final class ParcelHelper {
    public static String readNonNullString(Parcel parcel) {
        String readString = parcel.readString();
        if (readString != null) {
            return readString;
        }
        throw new IllegalStateException("String is required here");
    }

    /** Writes the environment and value; a missing uid is written as null and 0. */
    public static void writeNullableUid(Parcel parcel, AccountInfo accountInfo) {
        // Parcel data is positional, so a reader must read a Serializable and then a long, in this
        // order.
        parcel.writeSerializable(accountInfo != null ? accountInfo.getEnvironment() : null);
        parcel.writeLong(accountInfo != null ? accountInfo.getValue() : 0L);
    }
}
