/*
 * Serves cross-process calls. call turns the method name into a method object with
 * methodFromBundle, reports and records it, hands it to perform, and encodes the Result with
 * toBundle. perform picks the performer by the method object's type, not by its name, so a name is
 * served only when methodFromBundle builds a type that perform also lists; any other type gets a
 * failure. An Exception on this path is returned inside the bundle under KEY_EXCEPTION rather than
 * thrown to the caller. The only shared state is isInPassportProcess, which onCreate writes and
 * other threads may read.
 */
package com.yandex.passport.internal.provider

import android.app.ActivityManager
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.performerHolder
import com.yandex.passport.internal.entities.AuthCookie
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Code
import com.yandex.passport.internal.entities.DeviceCode
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.entities.TrackPayload
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.AcceptAuthInTrackBundleConstructor
import com.yandex.passport.internal.methods.AcceptDeviceAuthorizationBundleConstructor
import com.yandex.passport.internal.methods.AuthCookieMethod
import com.yandex.passport.internal.methods.AuthorizeByDeviceCodeBundleConstructor
import com.yandex.passport.internal.methods.AuthorizeByRawJsonBundleConstructor
import com.yandex.passport.internal.methods.AuthorizeByTrackIdBundleConstructor
import com.yandex.passport.internal.methods.AuthorizeByUserCredentialsFunction
import com.yandex.passport.internal.methods.DeviceCodeMethod
import com.yandex.passport.internal.methods.EmptyResultFunction
import com.yandex.passport.internal.methods.GetAccountByNameBundleConstructor
import com.yandex.passport.internal.methods.GetAccountByUidFunction
import com.yandex.passport.internal.methods.GetAccountManagementUrlBundleConstructor
import com.yandex.passport.internal.methods.GetAccountUpgradeStatusBundleConstructor
import com.yandex.passport.internal.methods.GetAnonymizedUserInfoBundleConstructor
import com.yandex.passport.internal.methods.GetDebugJSonFactory
import com.yandex.passport.internal.methods.GetDeviceCodeBundleConstructor
import com.yandex.passport.internal.methods.GetLinkageStateFunction
import com.yandex.passport.internal.methods.GetPersonProfileFunction
import com.yandex.passport.internal.methods.GetQrLinkBundleConstructor
import com.yandex.passport.internal.methods.GetTurboAppUserInfoBundleConstructor
import com.yandex.passport.internal.methods.IsAutoLoginDisabledFactory
import com.yandex.passport.internal.methods.IsMasterTokenValidBundleConstructor
import com.yandex.passport.internal.methods.MethodFromBundleFunction
import com.yandex.passport.internal.methods.OnAccountUpgradeDeclinedBundleConstructor
import com.yandex.passport.internal.methods.OnInstanceIdTokenRefreshFactory
import com.yandex.passport.internal.methods.OverrideExperimentsBundleConstructor
import com.yandex.passport.internal.methods.PassportAccountMethod
import com.yandex.passport.internal.methods.PassportClientTokenMethod
import com.yandex.passport.internal.methods.PassportCodeMethod
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.PassportUidMethod
import com.yandex.passport.internal.methods.PerformSyncBundleConstructor
import com.yandex.passport.internal.methods.PersonProfileMethod
import com.yandex.passport.internal.methods.SendAuthToTrackBundleConstructor
import com.yandex.passport.internal.methods.SetAutoLoginDisabledFunction
import com.yandex.passport.internal.methods.TrackPayloadMethod
import com.yandex.passport.internal.methods.UpdateAvatarFunction
import com.yandex.passport.internal.methods.UpdatePersonProfileFunction
import com.yandex.passport.internal.methods.performer.AccountManagementUrlFunction
import com.yandex.passport.internal.methods.performer.AnonymizedUserInfoFunction
import com.yandex.passport.internal.methods.performer.AuthorizationUrlPerformer
import com.yandex.passport.internal.methods.performer.DebugJsonLegacyPerformer
import com.yandex.passport.internal.methods.performer.DeleteAccountPerformer
import com.yandex.passport.internal.methods.performer.GetBooleanFlagLegacyPerformer
import com.yandex.passport.internal.methods.performer.NoOpLegacyPerformer
import com.yandex.passport.internal.methods.performer.ExperimentsWritePerformer
import com.yandex.passport.internal.methods.performer.LegacyAccountLookupPerformer
import com.yandex.passport.internal.methods.performer.PushMessageLegacyPerformer
import com.yandex.passport.internal.methods.performer.SetStashForAccountsPerformer
import com.yandex.passport.internal.methods.performer.SetStashPerformer
import com.yandex.passport.internal.methods.performer.PerformerHolder
import com.yandex.passport.internal.methods.performer.SetBooleanFlagLegacyPerformer
import com.yandex.passport.internal.methods.performer.TurboAppUserInfoFunction
import com.yandex.passport.internal.methods.performer.UpdateProfileLegacyPerformer
import com.yandex.passport.internal.methods.performer.UriAccessCheckFunction
import java.io.Serializable

/**
 * The login SDK's provider. The SDK's methods reach its process through [call]: the method's
 * name, with its arguments in the extras, is run by the performer that [PerformerHolder] holds
 * for it, and the answer comes back in a bundle (see [toBundle]). It is created in the SDK's own
 * process, which its creation marks ([isInPassportProcess]). It serves no table data.
 */
class InternalProvider : ContentProvider() {

    /**
     * Runs when the provider is created, before it serves any call. Returning true keeps the
     * provider loaded, and the only work done is recording which process it lives in.
     */
    override fun onCreate(): Boolean {
        // Only the SDK's own process is marked; where the app declares the provider without a
        // process of its own, the provider lives in the app's process.
        val processName = processName()
        // An app's default process is named after its package, so a name that differs (for example
        // com.example.app:other) marks a separate process. A name that cannot be found, which is
        // null, counts as not the SDK's process.
        isInPassportProcess = processName != null && processName != context?.packageName
        return true
    }

    /**
     * Entry point for every SDK method reached through the provider. Callers tell success from
     * failure by the bundle's keys, because an Exception is answered with a bundle rather than
     * thrown back to them.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        return try {
            // Resolving the name comes first. An unknown name throws IllegalArgumentException
            // before anything is reported or recorded, and the caller gets that exception under
            // KEY_EXCEPTION. Missing extras become an empty bundle, so methods that take no
            // arguments still resolve.
            val passportMethod = methodFromBundle(method, extras ?: Bundle())
            // The process-wide component supplies both the event reporter and the performers. The
            // analytics event carries only the method name, not its arguments.
            val component = PassportDi.getPassportProcessGlobalComponent()
            component.eventReporter.reportEvent(
                AnalyticsEvents.LocalEvent.providerCallPassportProcess,
                mapOf("method" to method)
            )
            // The holder provides the diary recorder, the helper and every performer that perform
            // chooses from.
            val holder = component.performerHolder
            // The method is recorded before it runs, so it is logged even when its performer then
            // fails or throws.
            holder.diaryRecorder.recordMethod(passportMethod)
            // perform always returns a Result. toBundle turns a failure into an exception entry
            // and a value into the entry its type calls for.
            toBundle(perform(holder, passportMethod))
        } catch (e: Exception) {
            // Catches whatever methodFromBundle, the reporting, the recording, a performer that is
            // not wrapped in runCatching, or toBundle throws, and answers with that exception
            // under KEY_EXCEPTION instead.
            toBundle(Result.failure<Any>(e))
        }
    }

    /**
     * No table data is served: a query gives no cursor, there is no MIME type, and insert, delete
     * and update change nothing, returning null or 0 rows.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    /**
     * From API 28 the platform names the current process directly; older versions search the
     * running processes for this one's pid.
     */
    private fun processName(): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else legacyProcessName()

    /**
     * Used only below API 28.
     */
    private fun legacyProcessName(): String? {
        // Null when there is no context or no activity manager, which makes onCreate treat the
        // process as not the SDK's.
        val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        val pid = Process.myPid()
        // runningAppProcesses may be null or may not contain this pid; either case yields null.
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }

    /**
     * Apart from the flag these helpers keep no state, and call uses methodFromBundle, perform and
     * toBundle in that order.
     */
    companion object {
        /**
         * Volatile because onCreate writes it on one thread while other code may read it on
         * another. It stays false until onCreate finds a process other than the app's default one.
         */
        @Volatile
        @JvmStatic
        var isInPassportProcess: Boolean = false

        /** The answer of a failed call: the exception, under this key. */
        const val KEY_EXCEPTION = "exception"

        /** The answer of a call whose value has no codec of its own (a flag, a number, a text). */
        const val KEY_RESULT = "passport-result"

        /** The account list that a call answers. */
        const val KEY_ACCOUNT_LIST = "passport-account-list"

        /** The address the provider is reached at in the app with [context]. */
        @JvmStatic
        fun getUri(context: Context): Uri = Uri.parse("content://${context.packageName}.passport.provider")

        /** The method [name] names, reading its arguments from [extras]. */
        internal fun methodFromBundle(name: String, extras: Bundle): PassportMethod = when (name) {
            "GetAccountByUid" -> GetAccountByUidFunction(extras)
            "GetAccountByName" -> GetAccountByNameBundleConstructor(extras)
            "GetCurrentAccount" -> PassportMethod.GetCurrentAccountMethod
            "GetAccountsList" -> PassportMethod.GetAccountsListMethod(extras)
            "GetAccountByMachineReadableLogin" -> PassportMethod.GetAccountByMachineReadableLoginMethod(extras)
            "GetUidByNormalizedLogin" -> PassportMethod.GetUidByNormalizedLoginMethod(extras)
            "SetCurrentAccount" -> PassportMethod.SetCurrentAccountMethod(extras)
            "GetToken" -> PassportMethod.GetTokenMethod(extras)
            "DropToken" -> PassportMethod.DropTokenMethod(extras)
            "Logout" -> PassportMethod.LogoutMethod(extras)
            "RemoveAccount" -> PassportMethod.RemoveAccountMethod(extras)
            "DropAllTokensByUid" -> PassportMethod.DropAllTokensByUidMethod(extras)
            "AddAccount" -> PassportMethod.AddAccountMethod(extras)
            "GetAuthorizationUrl" -> PassportMethod.GetAuthorizationUrlMethod(extras)
            "GetAccountUpgradeStatus" -> GetAccountUpgradeStatusBundleConstructor(extras)
            "OnAccountUpgradeDeclined" -> OnAccountUpgradeDeclinedBundleConstructor(extras)
            "GetCodeByUid" -> PassportMethod.GetCodeByUidMethod(extras)
            "GetCodeByCookie" -> PassportMethod.GetCodeByCookieMethod(extras)
            "GetChildCodeByUidParent" -> PassportMethod.GetChildCodeByUidParentMethod(extras)
            "GetLinkageState" -> GetLinkageStateFunction(extras)
            "GetPersonProfile" -> GetPersonProfileFunction(extras)
            "UpdatePersonProfile" -> UpdatePersonProfileFunction(extras)
            "UpdateAvatar" -> UpdateAvatarFunction(extras)
            "PerformSync" -> PerformSyncBundleConstructor(extras)
            "CorruptMasterToken" -> PassportMethod.CorruptMasterTokenMethod(extras)
            "IsMasterTokenValid" -> IsMasterTokenValidBundleConstructor(extras)
            "AuthorizeByRawJson" -> AuthorizeByRawJsonBundleConstructor(extras)
            "AuthorizeByUserCredentials" -> AuthorizeByUserCredentialsFunction(extras)
            "AuthorizeByCookie" -> PassportMethod.AuthorizeByCookieMethod(extras)
            "AuthorizeByCode" -> PassportMethod.AuthorizeByCodeMethod(extras)
            "AuthorizeByTrackId" -> AuthorizeByTrackIdBundleConstructor(extras)
            "AuthorizeByDeviceCode" -> AuthorizeByDeviceCodeBundleConstructor(extras)
            "AuthorizeByQrLink" -> PassportMethod.AuthorizeByQrLinkMethod(extras)
            "GetDeviceCode" -> GetDeviceCodeBundleConstructor(extras)
            "AcceptDeviceAuthorization" -> AcceptDeviceAuthorizationBundleConstructor(extras)
            "AcceptAuthInTrack" -> AcceptAuthInTrackBundleConstructor(extras)
            "SendAuthToTrack" -> SendAuthToTrackBundleConstructor(extras)
            "GetTrackPayload" -> PassportMethod.GetTrackPayloadMethod(extras)
            "GetTrackFromMagic" -> PassportMethod.GetTrackFromMagicMethod(extras)
            "GetQrLink" -> GetQrLinkBundleConstructor(extras)
            "TryAutoLogin" -> PassportMethod.TryAutoLoginMethod(extras)
            "GetAuthCookie" -> PassportMethod.GetAuthCookieMethod(extras)
            "UpdateAuthCookie" -> PassportMethod.UpdateAuthCookieMethod(extras)
            "GetAccountManagementUrl" -> GetAccountManagementUrlBundleConstructor(extras)
            "GetAnonymizedUserInfo" -> GetAnonymizedUserInfoBundleConstructor(extras)
            "GetTurboAppUserInfo" -> GetTurboAppUserInfoBundleConstructor(extras)
            "GetDebugJSon" -> GetDebugJSonFactory(extras)
            "IsAutoLoginDisabled" -> IsAutoLoginDisabledFactory(extras)
            "IsAutoLoginFromCredentialManagerDisabled" -> PassportMethod.IsAutoLoginFromCredentialManagerDisabledMethod
            "SetAutoLoginFromCredentialManagerDisabled" -> SetAutoLoginDisabledFunction(extras)
            "GetFlagCredentialManagerForAutoLogin" -> PassportMethod.GetFlagCredentialManagerForAutoLoginMethod
            "OnPushMessageReceived" -> MethodFromBundleFunction(extras)
            "OnInstanceIdTokenRefresh" -> OnInstanceIdTokenRefreshFactory(extras)
            "OverrideExperiments" -> OverrideExperimentsBundleConstructor(extras)
            "UploadDiary" -> EmptyResultFunction(extras) as PassportMethod
            "StashValue" -> PassportMethod.StashValueMethod(extras)
            "GetLinkageCandidate" -> PassportMethod.GetLinkageCandidateMethod(extras)
            "StashValueBatch" -> PassportMethod.StashValueBatchMethod(extras)
            else -> throw IllegalArgumentException("Unknown provider method $name")
        }

        /** Runs [method] with its performer; the answer is a Result. */
        internal fun perform(holder: PerformerHolder, method: PassportMethod): Result<Any?> {
            // There are two dispatch styles. Most methods go to a performer in the holder whose
            // perform result is taken as it is: a plain value or a Result. The rest are passed
            // with holder.helper to a function called inside runCatching, so what it throws
            // becomes a failure Result instead of leaving perform. A method type with no branch
            // gets an UnsupportedOperationException failure that names it.
            val answer: Any? = when (method) {
                is PassportMethod.GetAccountByUidMethod -> holder.getAccountByUidPerformer.perform(method)
                is PassportMethod.GetAccountByNameMethod -> holder.getAccountByNamePerformer.perform(method)
                is PassportMethod.GetCurrentAccountMethod -> holder.getCurrentAccountPerformer.perform(method)
                is PassportMethod.GetAccountsListMethod -> holder.getAccountsListPerformer.perform(method)
                is PassportMethod.GetAccountByMachineReadableLoginMethod ->
                    holder.getAccountByMachineReadableLoginPerformer.perform(method)
                is PassportMethod.GetUidByNormalizedLoginMethod -> holder.getUidByNormalizedLoginPerformer.perform(method)
                is PassportMethod.SetCurrentAccountMethod -> holder.setCurrentAccountPerformer.perform(method)
                is PassportMethod.GetTokenMethod -> holder.getTokenPerformer.perform(method)
                is PassportMethod.DropTokenMethod -> holder.dropTokenPerformer.perform(method)
                is PassportMethod.LogoutMethod -> holder.logoutPerformer.perform(method)
                is PassportMethod.RemoveAccountMethod -> holder.removeAccountPerformer.perform(method)
                is PassportMethod.DropAllTokensByUidMethod -> runCatching { DeleteAccountPerformer(holder.helper, method) }
                is PassportMethod.AddAccountMethod -> holder.addAccountPerformer.perform(method)
                is PassportMethod.GetAuthorizationUrlMethod -> runCatching { AuthorizationUrlPerformer(holder.helper, method) }
                is PassportMethod.GetAccountUpgradeStatusMethod -> holder.getAccountUpgradeStatus.perform(method)
                is PassportMethod.OnAccountUpgradeDeclinedMethod -> holder.onAccountUpgradeDeclined.perform(method)
                is PassportMethod.GetCodeByUidMethod -> holder.getCodeByUid.perform(method)
                is PassportMethod.GetCodeByCookieMethod -> holder.getCodeByCookiePerformer.perform(method)
                is PassportMethod.GetChildCodeByUidParentMethod -> holder.getChildCodeByUidParentPerformer.perform(method)
                is PassportMethod.GetLinkageStateMethod -> holder.getLinkageStatePerformer.perform(method)
                is PassportMethod.GetPersonProfileMethod -> holder.getPersonProfilePerformer.perform(method)
                is PassportMethod.UpdateAvatarMethod -> holder.updateAvatarPerformer.perform(method)
                is PassportMethod.PerformSyncMethod -> holder.syncPerformer.perform(method)
                is PassportMethod.CorruptMasterTokenMethod -> holder.corruptMasterTokenPerformer.perform(method)
                is PassportMethod.IsMasterTokenValidMethod -> holder.isMasterTokenValidPerformer.perform(method)
                is PassportMethod.AuthorizeByRawJsonMethod -> holder.authorizeByRawJsonPerformer.perform(method)
                is PassportMethod.AuthorizeByUserCredentialsMethod ->
                    holder.authorizeByUserCredentialsPerformer.perform(method)
                is PassportMethod.AuthorizeByCookieMethod -> holder.authorizeByCookiePerformer.perform(method)
                is PassportMethod.AuthorizeByCodeMethod -> holder.authorizeByCodePerformer.perform(method)
                is PassportMethod.AuthorizeByTrackIdMethod -> holder.authorizeByForwardTrackPerformer.perform(method)
                is PassportMethod.AuthorizeByDeviceCodeMethod -> holder.authorizeByDeviceCodePerformer.perform(method)
                is PassportMethod.AuthorizeByQrLinkMethod -> holder.authByQrLinkPerformer.perform(method)
                is PassportMethod.GetDeviceCodeMethod -> holder.getDeviceCodePerformer.perform(method)
                is PassportMethod.AcceptDeviceAuthorizationMethod -> holder.acceptDeviceAuthorizationPerformer.perform(method)
                is PassportMethod.SendAuthToTrackMethod -> holder.sendAuthToTrackPerformer.perform(method)
                is PassportMethod.AcceptAuthInTrackMethod -> runCatching { UriAccessCheckFunction(holder.helper, method) }
                is PassportMethod.GetTrackPayloadMethod -> holder.getTrackPayloadPerformer.perform(method)
                is PassportMethod.GetTrackFromMagicMethod -> holder.trackFromMagicPerformer.perform(method)
                is PassportMethod.GetQrLinkMethod -> holder.getQrLinkPerformer.perform(method)
                is PassportMethod.TryAutoLoginMethod -> holder.autoLoginPerformer.perform(method)
                is PassportMethod.GetAuthCookieMethod -> holder.getAuthCookiePerformer.perform(method)
                is PassportMethod.UpdateAuthCookieMethod -> holder.updateAuthCookiePerformer.perform(method)
                is PassportMethod.UploadDiaryMethod -> holder.uploadDiaryPerformer.perform(method)
                is PassportMethod.GetFlagCredentialManagerForAutoLoginMethod ->
                    holder.flagCredentialManagerPerformer.perform(method)
                is PassportMethod.IsAutoLoginFromCredentialManagerDisabledMethod ->
                    runCatching { GetBooleanFlagLegacyPerformer(holder.helper, method) }
                is PassportMethod.SetAutoLoginFromCredentialManagerDisabledMethod ->
                    runCatching { SetBooleanFlagLegacyPerformer(holder.helper, method) }
                is PassportMethod.OnPushMessageReceivedMethod -> runCatching { PushMessageLegacyPerformer(holder.helper, method) }
                is PassportMethod.OnInstanceIdTokenRefreshMethod -> runCatching { NoOpLegacyPerformer(holder.helper, method) }
                is PassportMethod.UpdatePersonProfileMethod -> runCatching { UpdateProfileLegacyPerformer(holder.helper, method) }
                is PassportMethod.StashValueMethod -> runCatching { SetStashPerformer(holder.helper, method) }
                is PassportMethod.GetLinkageCandidateMethod -> runCatching { LegacyAccountLookupPerformer(holder.helper, method) }
                is PassportMethod.OverrideExperimentsMethod -> runCatching { ExperimentsWritePerformer(holder.helper, method) }
                is PassportMethod.StashValueBatchMethod -> runCatching { SetStashForAccountsPerformer(holder.helper, method) }
                is PassportMethod.GetAccountManagementUrlMethod -> runCatching { AccountManagementUrlFunction(holder.helper, method) }
                is PassportMethod.GetDebugJSonMethod -> runCatching { DebugJsonLegacyPerformer(holder.helper, method) }
                is PassportMethod.GetTurboAppUserInfoMethod -> runCatching { TurboAppUserInfoFunction(holder.helper, method) }
                is PassportMethod.GetAnonymizedUserInfoMethod -> runCatching { AnonymizedUserInfoFunction(holder.helper, method) }
                else -> Result.failure<Any>(UnsupportedOperationException("${method.name} is not served by this provider"))
            }
            // Result's type argument is erased at runtime, hence the unchecked cast. An answer
            // that is already a Result, from runCatching or from a performer, is returned as it
            // is, and any other value is wrapped in success. For example, a performer returning
            // true gives Result.success(true), which toBundle stores as a boolean under
            // KEY_RESULT; a null answer gives Result.success(null) and an empty bundle.
            @Suppress("UNCHECKED_CAST")
            return answer as? Result<Any?> ?: Result.success(answer)
        }

        /**
         * The answer as it travels back: a failure as its exception under [KEY_EXCEPTION]; a value
         * under the key of its codec, or [KEY_RESULT] for plain values; nothing for Unit.
         */
        internal fun toBundle(result: Result<Any?>): Bundle {
            // A fresh bundle for each answer; a failure fills only KEY_EXCEPTION.
            val bundle = Bundle()
            result.onFailure {
                // The return inside the inline onFailure lambda leaves toBundle itself, so a
                // failure carries nothing but the exception. putSerializable accepts it because
                // every Throwable is Serializable.
                bundle.putSerializable(KEY_EXCEPTION, it)
                return bundle
            }
            // Branch order matters, because the first match wins. The types with their own codec
            // come first: a Uid, for example, is also Parcelable (LoginProperties writes it with
            // writeParcelable) and would otherwise go under KEY_RESULT instead of through its
            // codec. Boolean, Int and String come before Serializable so that they keep their
            // typed entries. A list keeps only its Parcelable elements under KEY_ACCOUNT_LIST, so
            // three accounts plus one other item arrive as three, and an empty list still adds the
            // key. Null and Unit add nothing, and a value of no listed type travels as its
            // toString under KEY_RESULT.
            when (val value = result.getOrNull()) {
                null, Unit -> Unit
                is PassportAccountImpl -> PassportAccountMethod.INSTANCE.write(bundle, value)
                is Uid -> PassportUidMethod.passportUid.write(bundle, value)
                is ClientToken -> PassportClientTokenMethod.passportClientToken.write(bundle, value)
                is Code -> PassportCodeMethod.passportCode.write(bundle, value)
                is DeviceCode -> DeviceCodeMethod.INSTANCE.write(bundle, value)
                is PersonProfile -> PersonProfileMethod.INSTANCE.write(bundle, value)
                is TrackPayload -> TrackPayloadMethod.INSTANCE.write(bundle, value)
                is AuthCookie -> AuthCookieMethod.authCookie.write(bundle, value)
                is List<*> -> bundle.putParcelableArrayList(KEY_ACCOUNT_LIST, ArrayList(value.filterIsInstance<Parcelable>()))
                is Boolean -> bundle.putBoolean(KEY_RESULT, value)
                is Int -> bundle.putInt(KEY_RESULT, value)
                is String -> bundle.putString(KEY_RESULT, value)
                is Parcelable -> bundle.putParcelable(KEY_RESULT, value)
                is Serializable -> bundle.putSerializable(KEY_RESULT, value)
                else -> bundle.putString(KEY_RESULT, value.toString())
            }
            // On success the bundle holds at most what the chosen branch wrote.
            return bundle
        }
    }
}
