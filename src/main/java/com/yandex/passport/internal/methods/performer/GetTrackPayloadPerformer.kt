/*
 * Answers the track-payload method by finding the modern account with the given uid among the
 * bootstrapped accounts, sending the track id and that account's master token to the backend of
 * the uid's environment, and wrapping only the payload of the answer in a TrackPayload; a missing
 * account throws AccountNotFoundException before any request is sent.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.util.runBlockingCatchingFlat
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.TrackPayload
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.network.backend.requests.GetTrackPayloadRequest

/** The payload of the given track, read with the master token of the account with the given uid. */
internal class GetTrackPayloadPerformer(
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val getTrackPayloadRequest: GetTrackPayloadRequest,
) : MethodPerformer {

    override fun perform(method: PassportMethod): Result<TrackPayload> = runBlockingCatchingFlat {
        method as PassportMethod.GetTrackPayloadMethod
        val uid = method.uidArgument.value
        val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid)
            ?: throw AccountNotFoundException(uid)
        // The request's own Result is returned, so a backend failure stays a failure and map only
        // reshapes a success.
        getTrackPayloadRequest.execute(
            GetTrackPayloadRequest.Params(uid.getEnvironment2(), method.trackIdArgument.value, account.masterToken)
        ).map { TrackPayload(it.payload) }
    }
}
