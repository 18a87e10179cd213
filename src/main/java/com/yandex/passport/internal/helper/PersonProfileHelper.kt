/*
 * Turns an account's stored master token into signed-in web addresses, and pushes profile edits to
 * the backend. getProfileUrl builds a lite profile page address and passes it to
 * resolveAuthorizationUri. That method reports start and error events around getAuthUrlResult,
 * which finds the account, runs the token authorization request and reports the track or the
 * failure. getAuthorizationUri is a shorter route that needs a host from the backend.
 * updatePersonProfile must get a track id first, send the edit with it, then resync the account.
 */
package com.yandex.passport.internal.helper

import android.net.Uri
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.PassportWrapperException
import com.yandex.passport.common.SystemTimeProvider
import com.yandex.passport.common.exception.PassportException
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.common.util.runBlockingSafeFlat
import com.yandex.passport.internal.LocaleAwareContext
import com.yandex.passport.internal.common.TldResolver
import com.yandex.passport.internal.core.accounts.AccountSynchronizer
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.network.client.FrontendClient
import com.yandex.passport.internal.network.client.TrackWithUidParser
import com.yandex.passport.internal.network.client.VoidParser
import com.yandex.passport.internal.network.exception.NetworkException2
import com.yandex.passport.internal.network.requester.TrackIdRequest
import com.yandex.passport.internal.network.requester.UpdateProfileRequest
import com.yandex.passport.internal.network.requester.createRequest
import com.yandex.passport.internal.network.response.TrackInfo
import com.yandex.passport.internal.properties.AuthorizationUrlProperties
import com.yandex.passport.internal.report.AuthorizationEvent
import com.yandex.passport.internal.report.AuthorizationUrlReport
import com.yandex.passport.internal.report.ErrorParam
import com.yandex.passport.internal.report.NameValueParam
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UidStringParam
import com.yandex.passport.internal.report.reporters.GetAuthorizationUrlReporter
import com.yandex.passport.internal.report.reporters.PasswordReporter
import com.yandex.passport.internal.report.reporters.TrackingReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import java.io.IOException
import java.util.Locale
import org.json.JSONException
import time.TimeValues

class PersonProfileHelper internal constructor(
    internal val accountsRetriever: BootstrappedAccountsRetriever,
    private val clientChooser: ClientChooser,
    internal val accountSynchronizer: AccountSynchronizer,
    internal val preferencesStorage: PreferenceStorage,
    private val clock: SystemTimeProvider,
    private val contextUtils: LocaleAwareContext,
    private val authorizeByXTokenRequest: AuthorizeByXTokenRequest,
    internal val userInfoReporter: PasswordReporter,
    private val getAuthorizationUrlReporter: GetAuthorizationUrlReporter,
    private val authorizationReporter: TrackingReporter
) {

    /**
     * Builds the profile return address for the user's frontend environment, then exchanges it for
     * an authorized address; the top-level domain comes from the UI language passed through a
     * Locale.
     */
    fun getProfileUrl(uid: Uid): Uri {
        val frontendClient = clientChooser.getFrontendClient(uid.getEnvironment2())
        val uiLanguage = contextUtils.getUiLanguage()
        val locale = Locale(uiLanguage)
        val tld = TldResolver.getDomainForLocale(locale)

        // Gives the frontend base address with an added "profile" path segment (appended without
        // encoding) plus the query lite=1 and sourceapp set to the app's primary identifier.
        val connectPersonalInfoUri = frontendClient.baseUrl.toUri()
            .buildUpon()
            .appendEncodedPath("profile")
            .appendQueryParameter("lite", "1")
            .appendQueryParameter("sourceapp", frontendClient.applicationDetails.primary)
            .toString()
        val properties = AuthorizationUrlProperties.Builder()
            .setUid(uid)
            .setReturnUrl(connectPersonalInfoUri)
            .setTld(tld)
            .build()

        // The tld set here is used only when the backend returns no usable host.
        return resolveAuthorizationUri(properties)
    }

    /**
     * Throws AccountNotFoundException before anything is reported, so an unknown uid leaves no
     * started or error event from this method.
     */
    fun getAuthUrlResult(uid: Uid, returnUrl: String, yandexUid: String?): TrackInfo {
        val accountsForUser = accountsRetriever.getBootstrappedAccounts()
        val accountRow = accountsForUser.getModernAccountByUid(uid)
            ?: throw AccountNotFoundException(uid)
        authorizationReporter.reportVararg(
            AuthorizationEvent.AuthorizationByMasterToken.AuthorizationByMasterTokenStarted.event,
            UidParam(uid)
        )
        // The request's outcome, success or thrown error, comes back as a Result that is folded
        // below rather than thrown here.
        val result = runBlockingSafeFlat {
            authorizeByXTokenRequest.execute(
                AuthorizeByXTokenRequest.Params(uid.getEnvironment2(), accountRow.masterToken, returnUrl, yandexUid)
            )
        }
        return result.fold(
            onSuccess = { authorizeResult: AuthorizeByXTokenRequest.Result ->
                authorizationReporter.reportTrack(uid, authorizeResult.trackId)
                TrackInfo(authorizeResult.trackId, authorizeResult.host)
            },
            onFailure = { e ->
                authorizationReporter.reportError(uid, e.message.toString())
                // Known failures are passed through, anything else is wrapped
                when (e) {
                    is PassportException,
                    is IOException,
                    is AccountNotFoundException,
                    is JSONException,
                    is NetworkException2 -> throw e
                    else -> throw PassportWrapperException(e)
                }
            }
        )
    }

    /**
     * Only a null host is rejected, with NetworkException2 and code 0; a blank host is passed on
     * to buildUri unchanged.
     */
    fun getAuthorizationUri(uid: Uid, returnUrl: String): Uri {
        val authUrlResult = getAuthUrlResult(uid, returnUrl, null)
        val host = authUrlResult.extra
            ?: throw NetworkException2("authUrlResult.host == null", 0)
        val frontendClient = clientChooser.getFrontendClient(uid.getEnvironment2())
        return FrontendClient.buildUri(authUrlResult.trackId, host)
    }

    /**
     * Reports a started event, resolves the address and reports an error event on failure; every
     * entry of the external analytics map goes into both events as a name/value pair.
     */
    fun resolveAuthorizationUri(properties: AuthorizationUrlProperties): Uri {
        val uid = properties.uid
        val uidString = uid.value.toString()
        val returnUrl = properties.returnUrl
        val tld = properties.tld
        val externalAnalyticsData = properties.externalAnalyticsMap
        // The uid is reported as its string form, so the params list starts with that value and
        // then adds one entry per analytics pair.
        val params = arrayListOf<ReportParam>(UidStringParam(uidString))
        externalAnalyticsData.forEach { params.add(NameValueParam(it.key, it.value)) }
        getAuthorizationUrlReporter.reportVararg(
            AuthorizationUrlReport.Started.INSTANCE,
            *params.toTypedArray<ReportParam>()
        )
        return try {
            // The "yandexuid" entry of the analytics map, if present, is sent as the yandex uid;
            // otherwise null is passed.
            val authUrlResult = getAuthUrlResult(uid, returnUrl, externalAnalyticsData["yandexuid"])
            val frontendClient = clientChooser.getFrontendClient(uid.getEnvironment2())
            val host = authUrlResult.extra
            val trackId = authUrlResult.trackId
            // A host that is null, empty or whitespace falls back to the properties' tld; for
            // example an empty host string goes to buildUriWithTld, and any non-blank host goes to
            // buildUri.
            val resultUri = if (host.isNullOrBlank()) {
                frontendClient.buildUriWithTld(trackId, tld)
            } else {
                FrontendClient.buildUri(trackId, host)
            }
            getAuthorizationUrlReporter.reportExternalEvent(uidString, trackId, externalAnalyticsData)
            resultUri
        } catch (e: Exception) {
            val errorParams = arrayListOf<ReportParam>(UidStringParam(uidString), ErrorParam(e.message.toString()))
            externalAnalyticsData.forEach { errorParams.add(NameValueParam(it.key, it.value)) }
            getAuthorizationUrlReporter.reportVararg(
                AuthorizationUrlReport.Error.INSTANCE,
                *errorParams.toTypedArray<ReportParam>()
            )
            throw e
        }
    }

    @Throws(AccountNotFoundException::class)
    fun updatePersonProfile(uid: Uid, personProfile: PersonProfile) {
        val bootstrappedAccounts = accountsRetriever.getBootstrappedAccounts()
        val accountRow = bootstrappedAccounts.getModernAccountByUid(uid)
            ?: throw AccountNotFoundException(uid)
        val backendClient = clientChooser.getBackendClient(accountRow.uid.getEnvironment2())
        val masterTokenValue = accountRow.masterToken.requireValue()
        val config = backendClient.commonConfig
        val primary = config.primary
        val secondary = config.secondary
        // Device and app characteristics from the backend's primary and secondary config go with
        // the track id request.
        val analyticalData = backendClient.analyticsHelper.getCharacteristics(primary, secondary)
        val requester = backendClient.backendRequester
        val trackIdRequest = requester.createRequest(TrackIdRequest(masterTokenValue, 0, analyticalData))
        // The track id response is parsed with TrackWithUidParser, and the parsed value is handed
        // on whole to the update request.
        val trackIdResult = backendClient.execute(trackIdRequest, TrackWithUidParser.parser)

        val updateProfileRequest = requester.createRequest(UpdateProfileRequest(accountRow.masterToken.requireValue(), personProfile, trackIdResult))
        // The update response has no body of interest, so VoidParser is used and only a failed
        // call has any effect, by throwing.
        backendClient.execute(updateProfileRequest, VoidParser)

        // Runs after a successful update, so the locally stored account picks up the changed
        // profile; if any backend call throws, no sync happens.
        accountSynchronizer.synchronize(accountRow.androidAccount, true)
    }

    companion object {

        /**
         * JvmField makes the value a plain static field when read from Java, with no getter on the
         * companion.
         */
        @JvmField
        val CACHE_LIFETIME: Long = TimeValues.create(24, 0, 0, 14)
    }
}
