/*
 * State in which the auth SDK flow waits for the user to choose an account. It carries an optional
 * uid and a forceRelogin flag. Its process method returns null, so handling this state yields no
 * next state. Both fields survive being saved and restored through Parcelable.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.entities.Uid;

class WaitingAccountState extends BaseState implements Parcelable {
    public static final Parcelable.Creator<WaitingAccountState> CREATOR = new Parcelable.Creator<WaitingAccountState>() {
        @Override // android.os.Parcelable.Creator
        public WaitingAccountState createFromParcel(Parcel in) {
            return new WaitingAccountState(in);
        }

        @Override // android.os.Parcelable.Creator
        public WaitingAccountState[] newArray(int size) {
            return new WaitingAccountState[size];
        }
    };
    public final boolean forceRelogin;
    public final Uid uid;

    public WaitingAccountState(Uid uid, boolean forceRelogin) {
        this.uid = uid;
        this.forceRelogin = forceRelogin;
    }

    @Override // com.yandex.passport.internal.ui.authsdk.BaseState
    public final BaseState process(@NonNull AuthSdkViewModel vm2) {
        return null;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.uid, flags);
        // The flag is written as a single byte, 1 or 0, and read back as true for any non-zero
        // byte. Reads must follow the same order as writes, uid first and then the flag.
        dest.writeByte(this.forceRelogin ? (byte) 1 : (byte) 0);
    }

    public WaitingAccountState(Parcel parcel) {
        super(parcel);
        this.uid = (Uid) parcel.readParcelable(Uid.class.getClassLoader());
        this.forceRelogin = parcel.readByte() != 0;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }
}
