/*
 * Final step of the flow. It confirms that the account behind the result exists, reports it as
 * saved and posts FinishWithResult with the container. Returning null ends the chain. Only the
 * result container is parcelled.
 */
package com.yandex.passport.internal.ui.authsdk

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

internal class ResultState(val result: AuthSdkResultContainer) : BaseState(), Parcelable {

    override fun process(presenter: AuthSdkViewModel): BaseState? {
        // Throws IllegalStateException if the uid from the result has no matching modern account
        // among the bootstrapped accounts.
        val modernAccount = presenter.accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(result.uid)
            ?: throw IllegalStateException("Token result received, but no account for given uid!")
        presenter.eventReporter.reportAccountSaved(modernAccount, true)
        presenter.state.postValue(AuthSdkViewModel.FinishWithResult(result))
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        result.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultState> = ResultStateCreator()
    }

    class ResultStateCreator : Parcelable.Creator<ResultState> {
        override fun createFromParcel(`in`: Parcel): ResultState {
            return ResultState(parcelableCreator<AuthSdkResultContainer>().createFromParcel(`in`))
        }

        override fun newArray(size: Int): Array<ResultState?> {
            return arrayOfNulls(size)
        }
    }

}
