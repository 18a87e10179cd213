package com.yandex.passport.internal.methods

import android.os.Bundle
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.upgrader.CacheType

/**
 * A call into the SDK's provider process: its [name] and its arguments, which travel as a
 * [Bundle]. Methods built from a bundle keep it and read their arguments from it; methods built
 * from values write them into [toBundle].
 */
sealed class PassportMethod(val name: String, private val bundle: Bundle) {

    /** The arguments as they travel to the provider. */
    open fun toBundle(): Bundle = Bundle(bundle)

    class GetAccountByUidMethod(val uid: Uid) :
        PassportMethod("GetAccountByUid", Bundle().also { PassportUidMethod.passportUid.write(it, uid) })

    class OnAccountUpgradeDeclinedMethod(val uid: Uid) :
        PassportMethod("OnAccountUpgradeDeclined", Bundle().also { PassportUidMethod.passportUid.write(it, uid) })

    class GetAccountUpgradeStatusMethod(val uid: Uid, val cacheType: CacheType) :
        PassportMethod("GetAccountUpgradeStatus", Bundle().also {
            PassportUidMethod.passportUid.write(it, uid)
            UpgradeStatusHandler.write(it, cacheType)
        })

    class GetAccountByNameMethod(bundle: Bundle) : PassportMethod("GetAccountByName", bundle) {
        val accountName: String = AccountNameMethod.accountName.read(bundle)
    }

    class DropTokenMethod(bundle: Bundle) : PassportMethod("DropToken", bundle) {
        val token: String = OauthTokenMethod.INSTANCE.read(bundle)
    }

    class AcceptAuthInTrackMethod(bundle: Bundle) : PassportMethod("AcceptAuthInTrack", bundle)
    class AcceptDeviceAuthorizationMethod(bundle: Bundle) : PassportMethod("AcceptDeviceAuthorization", bundle)
    class AuthorizeByDeviceCodeMethod(bundle: Bundle) : PassportMethod("AuthorizeByDeviceCode", bundle)
    class AuthorizeByRawJsonMethod(bundle: Bundle) : PassportMethod("AuthorizeByRawJson", bundle)
    class AuthorizeByTrackIdMethod(bundle: Bundle) : PassportMethod("AuthorizeByTrackId", bundle)
    class AuthorizeByUserCredentialsMethod(bundle: Bundle) : PassportMethod("AuthorizeByUserCredentials", bundle)
    class GetAccountManagementUrlMethod(bundle: Bundle) : PassportMethod("GetAccountManagementUrl", bundle)
    class GetAnonymizedUserInfoMethod(bundle: Bundle) : PassportMethod("GetAnonymizedUserInfo", bundle)
    class GetDeviceCodeMethod(bundle: Bundle) : PassportMethod("GetDeviceCode", bundle)
    class GetLinkageStateMethod(bundle: Bundle) : PassportMethod("GetLinkageState", bundle)
    class GetPersonProfileMethod(bundle: Bundle) : PassportMethod("GetPersonProfile", bundle)
    class GetQrLinkMethod(bundle: Bundle) : PassportMethod("GetQrLink", bundle)
    class GetTurboAppUserInfoMethod(bundle: Bundle) : PassportMethod("GetTurboAppUserInfo", bundle)
    class IsMasterTokenValidMethod(bundle: Bundle) : PassportMethod("IsMasterTokenValid", bundle)
    class OnPushMessageReceivedMethod(bundle: Bundle) : PassportMethod("OnPushMessageReceived", bundle)
    class OverrideExperimentsMethod(bundle: Bundle) : PassportMethod("OverrideExperiments", bundle)
    class PerformSyncMethod(bundle: Bundle) : PassportMethod("PerformSync", bundle)
    class SendAuthToTrackMethod(bundle: Bundle) : PassportMethod("SendAuthToTrack", bundle)
    class SetAutoLoginFromCredentialManagerDisabledMethod(bundle: Bundle) :
        PassportMethod("SetAutoLoginFromCredentialManagerDisabled", bundle)
    class UpdateAvatarMethod(bundle: Bundle) : PassportMethod("UpdateAvatar", bundle)
    class UpdatePersonProfileMethod(bundle: Bundle) : PassportMethod("UpdatePersonProfile", bundle)

    object GetCurrentAccountMethod : PassportMethod("GetCurrentAccount", Bundle())
    object GetDebugJSonMethod : PassportMethod("GetDebugJSon", Bundle())
    object IsAutoLoginDisabledMethod : PassportMethod("IsAutoLoginDisabled", Bundle())
    object OnInstanceIdTokenRefreshMethod : PassportMethod("OnInstanceIdTokenRefresh", Bundle())

    class UploadDiaryMethod private constructor() : PassportMethod("UploadDiary", Bundle()) {
        companion object {
            @JvmField
            val instance = UploadDiaryMethod()
        }
    }
}
