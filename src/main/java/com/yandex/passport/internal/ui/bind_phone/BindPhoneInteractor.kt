/*
 * Runs the two backend steps that bind a phone number to an account. startBinding makes sure the
 * track has a backend track id, then fetches a suggested language and country, starts the binding
 * on the IO dispatcher and returns an updated track together with the response. submitCode then
 * commits the SMS code against that track id. On either path, a PassportException invalidates the
 * master token and is rethrown as NetworkException2("oauth_token.invalid"). Backend calls inside
 * startBinding run on the IO dispatcher, but submitCode calls the backend on the caller's thread.
 */
package com.yandex.passport.internal.ui.bind_phone

import android.util.Pair
import androidx.annotation.WorkerThread
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.network.client.BackendClient
import com.yandex.passport.internal.network.exception.NetworkException2
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.report.reporters.PlaceParam
import com.yandex.passport.internal.usecase.CountrySuggestionUseCase
import com.yandex.passport.internal.usecase.FetchSuggestedLanguageUseCase
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class BindPhoneInteractor @Inject constructor(
    private val clientChooser: ClientChooser,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val accountsUpdater: AccountsUpdater,
    private val suggestedLanguageUseCase: FetchSuggestedLanguageUseCase,
    private val countrySuggestionUseCase: CountrySuggestionUseCase,
    private val coroutineDispatchers: CoroutineComponent,
) {

    /**
     * JVM callers see this method as resendSms. It repeats startBinding with the phone number
     * already stored in the track and discards the updated track, so an existing track id is
     * reused.
     */
    @JvmName("resendSms")
    suspend fun startBindingAndGetResult(track: BindPhoneTrack): PhoneConfirmationResult.BindPhoneConfirmationResult {
        val result = startBinding(track, track.requirePhoneNumber())
        return result.second
    }

    @Throws(NetworkException2::class)
    suspend fun startBinding(
        track: BindPhoneTrack,
        phoneNumber: String,
    ): Pair<BindPhoneTrack, PhoneConfirmationResult.BindPhoneConfirmationResult> {
        // The copy with a newly created track id is kept here so that the suggestion calls,
        // bindPhone and the returned track all use it.
        var currentTrack = track
        val masterToken = track.masterAccount.masterToken
        return try {
            val clientBackend = clientChooser.getBackendClient(currentTrack.requireEnvironment())

            // A track has to be created on the backend before binding can start
            if (currentTrack.trackId == null) {
                val trackId = withContext(coroutineDispatchers.ioDispatcher) { fetchTrackId(clientBackend) }
                currentTrack = currentTrack.copy(trackId = trackId)
            }

            // getOrThrow rethrows a failed result. If that failure is a PassportException, it ends
            // in the invalid-token error below.
            val suggestedLanguage = suggestedLanguageUseCase
                .execute(FetchSuggestedLanguageUseCase.Params(currentTrack.requireEnvironment(), currentTrack.requireTrackId()))
                .getOrThrow()

            val country = countrySuggestionUseCase
                .execute(CountrySuggestionUseCase.Params(currentTrack.requireEnvironment(), currentTrack.requireTrackId()))
                .getOrThrow()

            val response = withContext(coroutineDispatchers.ioDispatcher) {
                bindPhone(currentTrack, masterToken, phoneNumber, suggestedLanguage, country)
            }
            // The copies apply in order, so the passed-in phone number is overwritten by the
            // backend's formattedPhone, and trackId becomes the id returned in the response.
            return Pair(
                currentTrack
                    .copy(phoneNumber = phoneNumber)
                    .copy(trackId = response.trackId)
                    .copy(phoneNumber = response.formattedPhone),
                response
            )
        } catch (e: PassportException) {
            // Any PassportException, including one from track creation or the suggestion use
            // cases, invalidates the master token before the error is raised.
            accountsUpdater.invalidateMasterToken(currentTrack.masterAccount, PlaceParam.BIND_PHONE_SUBMIT)
            throw NetworkException2("oauth_token.invalid")
        }
    }

    @Throws(NetworkException2::class)
    fun submitCode(track: BindPhoneTrack, code: String) {
        try {
            clientChooser.getBackendClient(track.requireEnvironment())
                .commitBindPhone(track.masterAccount.masterToken, track.requireTrackId(), code)
        } catch (e: PassportException) {
            // Unlike startBinding, the account is looked up again by the track's uid among the
            // bootstrapped accounts. If the uid is null or no modern account matches, nothing is
            // invalidated, but the error is still thrown.
            track.properties.uid?.let { accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(it) }?.let {
                accountsUpdater.invalidateMasterToken(it, PlaceParam.BIND_PHONE_COMMIT)
            }
            throw NetworkException2("oauth_token.invalid")
        }
    }

    @WorkerThread
    private fun fetchTrackId(clientBackend: BackendClient): String {
        return clientBackend.createTrack()
    }

    @WorkerThread
    private fun bindPhone(
        track: BindPhoneTrack,
        masterToken: MasterToken,
        phoneNumber: String,
        suggestedLanguage: String,
        country: String?,
    ): PhoneConfirmationResult.BindPhoneConfirmationResult {
        val clientBackend = clientChooser.getBackendClient(track.requireEnvironment())
        // The `!!` on trackId relies on startBinding having filled in the track id before this
        // call.
        return clientBackend.startBindPhone(
            track.trackId!!,
            masterToken,
            phoneNumber,
            suggestedLanguage,
            country,
            true
        )
    }

}
