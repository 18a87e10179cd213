/*
 * First state of the auth SDK state machine: process picks the account to load permissions for and
 * returns the next state. Without a uid, it gathers the bootstrapped modern accounts that pass the
 * login filter. It moves straight to loading permissions only when exactly one account qualifies.
 * With a uid, it posts a loading state and looks that account up. If neither path finds an
 * account, it opens the account chooser and returns a waiting state. Only the uid is written to
 * the parcel.
 */
package com.yandex.passport.internal.ui.authsdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.ModernAccount;
import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.entities.Uid;

import java.util.ArrayList;

class InitialState extends BaseState implements Parcelable {
    public static final Parcelable.Creator<InitialState> CREATOR = new Parcelable.Creator<InitialState>() {
        @Override // android.os.Parcelable.Creator
        public InitialState createFromParcel(Parcel in) {
            return new InitialState(in);
        }

        @Override // android.os.Parcelable.Creator
        public InitialState[] newArray(int size) {
            return new InitialState[size];
        }
    };
    public final Uid uid;

    @Override // com.yandex.passport.internal.ui.authsdk.BaseState
    public final BaseState process(@NonNull AuthSdkViewModel vm2) {
        // No uid given. For example, if three accounts exist and two pass the filter, the size is
        // 2 and the chooser is shown; zero matches also lead to the chooser.
        if (this.uid == null) {
            ArrayList allMasterAccounts = new ArrayList();
            for (ModernAccount account : vm2.accountsRetriever.getBootstrappedAccounts().getModernAccounts()) {
                if (account != null && vm2.authSdkProperties.getLoginProperties().getFilter().accept(account)) {
                    allMasterAccounts.add(account);
                }
            }
            if (allMasterAccounts.size() == 1) {
                return new LoadPermissionsState((MasterAccount) allMasterAccounts.get(0));
            }
            vm2.showAccountChooser(false);
            return new WaitingAccountState(this.uid, false);
        }
        // The loading state is posted only on this path, before the lookup by uid.
        vm2.state.postValue(new AuthSdkViewModel.LoadingState(null));
        ModernAccount masterAccount = vm2.accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(this.uid);
        if (masterAccount != null) {
            return new LoadPermissionsState(masterAccount);
        }
        vm2.showAccountChooser(false);
        // A uid that matches no stored account is dropped, so the waiting state carries null
        // instead of the requested uid.
        return new WaitingAccountState(null, false);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.uid, flags);
    }

    public InitialState(Uid uid) {
        this.uid = uid;
    }

    public InitialState(Parcel parcel) {
        super(parcel);
        this.uid = (Uid) parcel.readParcelable(Uid.class.getClassLoader());
    }
}
