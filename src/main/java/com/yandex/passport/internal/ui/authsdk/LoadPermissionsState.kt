/*
 * Loads the permissions an external application requests for a chosen account and picks the next
 * step of the auth SDK flow. process fetches a suggested language, then asks the backend for the
 * permissions, and on success moves to WaitingAcceptState. A PassportException invalidates the
 * account's master token and asks the UI to start relogin, then moves to WaitingAccountState. IO,
 * JSON and network errors go to the view model and return null. Only the account is parcelled, and
 * it is read back when the state is restored.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.network.backend.JavaUseCaseExecutor
import com.yandex.passport.internal.network.client.fetchExternalApplicationPermissions
import com.yandex.passport.internal.network.exception.NetworkException2
import com.yandex.passport.internal.report.reporters.PlaceParam
import com.yandex.passport.internal.ui.base.ActivityResultInfo
import com.yandex.passport.internal.usecase.FetchSuggestedLanguageUseCase
import java.io.IOException
import org.json.JSONException

internal class LoadPermissionsState(override val masterAccount: MasterAccount) : BaseState() {

    override fun process(presenter: AuthSdkViewModel): BaseState? {
        val masterAccount = masterAccount
        try {
            val suggestedLanguage = JavaUseCaseExecutor.execute(
                presenter.suggestedLanguageUseCase,
                FetchSuggestedLanguageUseCase.Params(masterAccount.uid.getEnvironment2(), null)
            )
            // Permissions and the language are both fetched for the account's own environment.
            return WaitingAcceptState(
                presenter.clientChooser.getBackendClient(masterAccount.uid.getEnvironment2())
                    .fetchExternalApplicationPermissions(
                        masterAccount.masterToken,
                        presenter.authSdkProperties.clientId,
                        presenter.authSdkProperties.scopes,
                        suggestedLanguage,
                        presenter.authSdkProperties.responseType,
                        presenter.authSdkProperties.callerFingerprint,
                        presenter.authSdkProperties.callerAppId,
                        presenter.authSdkProperties.turboAppUrl
                    ),
                masterAccount
            )
        } catch (e: PassportException) {
            // handled below
        } catch (e: IOException) {
            // Returning null after onError tells the caller there is no next state.
            presenter.onError(e, masterAccount)
            return null
        } catch (e: JSONException) {
            presenter.onError(e, masterAccount)
            return null
        } catch (e: NetworkException2) {
            presenter.onError(e, masterAccount)
            return null
        }
        // Control reaches this point only after the empty PassportException catch. The master
        // token is marked invalid before relogin is requested.
        presenter.accountsUpdater.invalidateMasterToken(masterAccount, PlaceParam.AUTH_SDK_NATIVE)
        val uid = masterAccount.uid
        // A lambda is posted instead of an Intent, so the relogin intent is built from the context
        // the observer supplies. It uses the uid captured above.
        presenter.showActivityEvent.postValue(
            ActivityResultInfo(
                { context -> presenter.createReloginIntent(context, uid) },
                400
            )
        )
        // The flow then waits for an account with the same uid, the one being relogged.
        return WaitingAccountState(masterAccount.uid, true)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the master account is written. createFromParcel must read it back in the same way.
        out.writeParcelable(masterAccount, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoadPermissionsState> =
            object : Parcelable.Creator<LoadPermissionsState> {
                override fun createFromParcel(parcel: Parcel): LoadPermissionsState {
                    // The account is read with this class's loader, and the !! throws a
                    // NullPointerException if the parcel holds null.
                    val masterAccount: MasterAccount = parcel.readParcelable(
                        LoadPermissionsState::class.java.classLoader
                    )!!
                    return LoadPermissionsState(masterAccount)
                }

                override fun newArray(size: Int): Array<LoadPermissionsState?> = arrayOfNulls(size)
            }
    }
}
