/*
 * Rebuilds a zzc object from a safe-parcel stream. Field 1 is read as a string and field 2 as an
 * int, and any other id is skipped. Once the object's end offset is reached, the pair goes to the
 * zzc constructor.
 */
package app.appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.appset.zzc;

public final class AppSetScopeCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        String id = null;
        // Stays 0 if field 2 never appears; likewise id stays null without field 1.
        int scope = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);

        while (true) {

            if (parcel.dataPosition() >=  end) {
                break;
            }

            int readInt = parcel.readInt();

            // the low 16 bits of the header hold the field id
            char fieldId = (char)readInt;

            if (fieldId == 1) {

                id = SafeParcelReader.createString(parcel, readInt);
                continue;
            }

            if (fieldId != 2) {

                // Any id other than 1 or 2 is skipped by its length, so extra fields do not stop
                // parsing.
                SafeParcelReader.skipUnknownField(parcel, readInt);
                continue;
            }

            // A second field 2 overwrites the first, so the last value in the parcel wins.
            scope = SafeParcelReader.readInt(parcel, readInt);
        }

        // Reading must end exactly at end, otherwise this check fails instead of returning a
        // partial object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzc(id, scope);
    }

    @Override
    public final Object[] newArray(int length) {
        return new zzc[length];
    }
}
