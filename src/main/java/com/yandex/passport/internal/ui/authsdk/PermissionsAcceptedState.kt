/*
 * Runs after the user accepts the requested permissions. It exchanges the account's master token
 * and the permission request id for a login result, then builds the container handed to
 * ResultState. process fetches the login result, fetches a JWT when needed, and merges the granted
 * and requested scopes. Any exception along the way goes to presenter.onError and stops the chain
 * with null. The state is Parcelable and keeps its permissions result and account.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.JwtToken
import com.yandex.passport.internal.network.client.fetchJwt
import com.yandex.passport.internal.network.client.fetchLoginResult
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult

internal class PermissionsAcceptedState : BaseState, Parcelable {

    val permissionsResult: ExternalApplicationPermissionsResult
    override val masterAccount: MasterAccount

    constructor(permissionsResult: ExternalApplicationPermissionsResult, accountRow: MasterAccount) {
        this.permissionsResult = permissionsResult
        this.masterAccount = accountRow
    }

    override fun process(presenter: AuthSdkViewModel): BaseState? {
        val permissionsResult = permissionsResult
        val masterAccount = masterAccount

        val baseProperties: AuthSdkProperties
        val currentProperties: AuthSdkProperties

        // Reading authSdkProperties can throw. That case is reported against the account and ends
        // processing.
        try {
            currentProperties = presenter.authSdkProperties
            // Both names refer to the same properties object.
            baseProperties = currentProperties
        } catch (e: Exception) {
            presenter.onError(e, masterAccount)
            return null
        }

        val turboAppIdentifier = baseProperties.turboAppIdentifier
        val chooser = presenter.clientChooser

        try {

            val clientForLoggedInAccount =
                chooser.getBackendClient(masterAccount.uid.getEnvironment2())
            // The backend client is picked by the account's environment, and the request id ties
            // the call to the permissions the user just accepted.
            val loginResult = clientForLoggedInAccount.fetchLoginResult(
                masterAccount.masterToken,
                permissionsResult.requestId
            )

            var turboAppJwt: JwtToken? = null
            // A JWT is fetched only when a turbo app identifier is set and the login result has a
            // session id. Otherwise turboAppJwt stays null.
            if (turboAppIdentifier != null && loginResult.sessionId != null) {
                turboAppJwt = chooser.getBackendClient(masterAccount.uid.getEnvironment2())
                    .fetchJwt(loginResult.sessionId)
            }

            val uid = masterAccount.uid

            val clientId = currentProperties.clientId
            val alreadyGrantedScopes = permissionsResult.alreadyGrantedScopes
            val requestedScopes = permissionsResult.requestedScopes

            val newScopes = PermissionsHelper.flattenPermissions(alreadyGrantedScopes)
            val oldScopes = PermissionsHelper.flattenPermissions(requestedScopes)

            // Already granted scopes come first, followed by the requested ones. distinct keeps
            // each first occurrence, so flattened lists a, b and b, c give a, b, c.
            val joinedScopes = newScopes + oldScopes

            @Suppress("UNCHECKED_CAST")
            val distinctJoinedScopes = joinedScopes.distinct() as Collection<String>
            val joinedList = ArrayList(distinctJoinedScopes)


            // Bundles the login result, uid, client id, optional JWT and merged scopes into the
            // container that ResultState consumes.
            val resultContainer = AuthSdkResultContainer(loginResult, uid, clientId, turboAppJwt, joinedList)
            return ResultState(resultContainer)

        } catch (e: Exception) {
            presenter.onError(e, masterAccount)
            return null
        }

    }

    /**
     * Writes permissionsResult and then masterAccount, and the parcel constructor reads them back
     * in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(permissionsResult, flags)
        dest.writeParcelable(masterAccount, flags)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Each read fails on the !! if a null was written.
        permissionsResult = parcel.readParcelable(ExternalApplicationPermissionsResult::class.java.classLoader)!!
        masterAccount = parcel.readParcelable(AccountRow::class.java.classLoader)!!
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PermissionsAcceptedState> {
            override fun createFromParcel(parcel: Parcel): PermissionsAcceptedState {
                return PermissionsAcceptedState(parcel)
            }

            override fun newArray(size: Int): Array<PermissionsAcceptedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
