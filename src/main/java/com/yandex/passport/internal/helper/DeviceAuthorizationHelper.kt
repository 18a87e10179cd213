/*
 * Wraps two backend requests used for device authorization: fetching a device code, and sending an
 * account's authorization to a track. Sending finds the account among the bootstrapped accounts,
 * rejects two alias types, then builds the request from the account's master token. It reports
 * start, success and error events to the experiment reporter.
 */
package com.yandex.passport.internal.helper

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.PassportWrapperException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.backend.requests.GetDeviceCodeRequest
import com.yandex.passport.internal.network.backend.requests.SendAuthToTrackRequest
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.SendAuthToTrackReport
import com.yandex.passport.internal.report.TrackIdParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.reporters.ExperimentReporter

internal class DeviceAuthorizationHelper(
    clientChooser: ClientChooser,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val sendAuthToTrackRequest: SendAuthToTrackRequest,
    private val getDeviceCodeRequest: GetDeviceCodeRequest,
    private val reporter: ExperimentReporter,
) {
    @JvmName("fetchDeviceCode")
    suspend fun fetchDeviceCode(
        environment: Environment,
        deviceName: String?,
        clientBound: Boolean,
    ): Result<Any> {
        // Passes the arguments through unchanged and returns the request's Result as is.
        return getDeviceCodeRequest(GetDeviceCodeRequest.Params(environment, deviceName, clientBound))
    }

    @JvmName("sendAuthToTrack")
    suspend fun sendAuthToTrack(
        uid: Uid,
        trackId: String,
        congratulationMessage: String?,
        picture: String?,
    ): Result<Unit> {
        // Started is reported before the lookup, so it is emitted even for calls that fail at
        // once.
        reporter.reportVararg(SendAuthToTrackReport.Started.INSTANCE, TrackIdParam(trackId), UidParam(uid))

        // The run block lets every failure path leave early with return@run, so the single error
        // report below covers all of them.
        val result = kotlin.run {
            val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid)
                ?: return@run Result.failure(AccountNotFoundException(uid))
            val masterAccount = account
            val userInfo = masterAccount.userInfo
            // Alias types that cannot be used to authorize a track
            if (userInfo.primaryAliasType in listOf(12, 10)) {
                // The message carries the raw alias number, for example "Unsupported account type:
                // 12".
                return@run Result.failure(PassportWrapperException("Unsupported account type: ${userInfo.primaryAliasType}"))
            }

            // If the caller gives no picture, this fixed tag is sent as extraTag instead.
            val actualPicture = picture ?: "selected_2fa_picture"
            val params = SendAuthToTrackRequest.Params(
                environment = uid.getEnvironment2(),
                masterToken = masterAccount.masterToken,
                trackId = trackId,
                uid = uid,
                extra = congratulationMessage,
                extraTag = actualPicture
            )

            val sendTrackResult = sendAuthToTrackRequest.invoke(params)
            if (sendTrackResult.isSuccess) {
                reporter.reportVararg(SendAuthToTrackReport.Success.INSTANCE, TrackIdParam(trackId), UidParam(uid))
                return@run Result.success(Unit)
            } else {
                // The non-null assertion holds because isSuccess was false, so an exception is
                // always present.
                return@run Result.failure(sendTrackResult.exceptionOrNull()!!)
            }
        }

        // A null exception message is reported as the text "null", because toString is called on
        // it.
        result.exceptionOrNull()?.let {
            reporter.reportVararg(SendAuthToTrackReport.Error.INSTANCE, TrackIdParam(trackId), UidParam(uid), ErrorParam(it.message.toString()))
        }

        return result
    }
}
