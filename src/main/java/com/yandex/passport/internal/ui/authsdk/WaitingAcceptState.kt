/*
 * Decides whether the user must confirm the requested permissions. If either the server's result
 * or the SDK properties ask for forced confirmation, process posts a PreloadRequest to show the
 * scopes, logs the showScopes event and returns null to stay put. Otherwise it moves straight to
 * PermissionsAcceptedState. The state parcels its permissions result and account.
 */
package com.yandex.passport.internal.ui.authsdk

import androidx.collection.ArrayMap
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult

internal class WaitingAcceptState : BaseState, Parcelable {
    val permissionsResult: ExternalApplicationPermissionsResult
    override val masterAccount: MasterAccount

    constructor(permissionsResult: ExternalApplicationPermissionsResult, masterAccount: MasterAccount) {
        this.permissionsResult = permissionsResult
        this.masterAccount = masterAccount
    }

    override fun process(presenter: AuthSdkViewModel): BaseState? {
        val permissionsResult = permissionsResult
        if (permissionsResult.forceConfirm || presenter.authSdkProperties.forceConfirm) {
            // Waiting for user acknowledge
            presenter.state.postValue(
                AuthSdkViewModel.PreloadRequest(
                    permissionsResult,
                    masterAccount
                )
            )
            // The client id is logged under the reporter key.
            val chosenClientId = presenter.authSdkProperties.clientId
            val params = ArrayMap<String, String>()
            params.put("reporter", chosenClientId)
            presenter.eventReporter.analyticsTrackerWrapper.trackEvent(AnalyticsEvents.LoginSdkEvent.showScopes, params)
            // Returning null produces no next state from here.
            return null
        } else {
            // Passes the same permissions result and account on unchanged.
            return PermissionsAcceptedState(permissionsResult, masterAccount)
        }
    }

    /**
     * The parcel order is permissionsResult and then masterAccount, matched by the parcel
     * constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(permissionsResult, flags)
        dest.writeParcelable(masterAccount, flags)
    }

    constructor(`in`: Parcel) : super(`in`) {
        permissionsResult = `in`.readParcelable(ExternalApplicationPermissionsResult::class.java.classLoader)!!
        // The account is read with AccountRow's class loader, and a null value fails the !!.
        masterAccount = `in`.readParcelable(AccountRow::class.java.classLoader)!!
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaitingAcceptState> = object : Parcelable.Creator<WaitingAcceptState> {
            override fun createFromParcel(`in`: Parcel): WaitingAcceptState {
                return WaitingAcceptState(`in`)
            }

            override fun newArray(size: Int): Array<WaitingAcceptState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
