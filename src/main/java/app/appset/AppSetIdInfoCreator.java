/*
 * Rebuilds a zza object from a safe-parcel stream. It reads field headers until the object's end
 * offset, keeps fields 1 and 2 as strings, and skips any other id. Both strings then go to the zza
 * constructor. newArray supplies typed zza arrays for the Parcelable machinery.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.appset.zza;

public final class AppSetIdInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        String first = null;
        String second = null;
        // Reads the object header and returns the offset where this object's data ends; that
        // offset bounds the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);

        while (true) {

            if (parcel.dataPosition() >= end) {
                break;
            }

            int readInt = parcel.readInt();

            // the low 16 bits of the header hold the field id
            char fieldId = (char) readInt;

            if (fieldId == 1) {

                first = SafeParcelReader.createString(parcel, readInt);
                continue;
            }

            if (fieldId != 2) {

                // Skips an unrecognised field by its encoded length, so parcels carrying extra
                // fields still parse.
                SafeParcelReader.skipUnknownField(parcel, readInt);
                continue;
            }

            // Reached only for field id 2. A repeated id overwrites the earlier value, and a field
            // absent from the parcel leaves its string null.
            second = SafeParcelReader.createString(parcel, readInt);
        }

        // Checks that reading stopped exactly at end, so a field that read too much or too little
        // fails here instead of being returned.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zza(first, second);
    }

    @Override
    public final Object[] newArray(int length) {
        return new zza[length];
    }
}
