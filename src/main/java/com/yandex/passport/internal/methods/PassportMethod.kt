/*
 * Models each SDK call as one subclass of a sealed type that pairs a call name with an argument
 * bundle. There are two ways to build one. Value constructors (the uid-based methods and the push
 * constructor) encode their fields through codecs into a fresh bundle. Bundle constructors keep a
 * received bundle as it is. Most typed getters decode through argument() each time they are read,
 * so a codec failure shows up only when that getter runs. The exceptions are the few fields read
 * in constructors. Private codecs at the end adapt stash cells and plain strings to the
 * BundleCodec contract.
 */
package com.yandex.passport.internal.methods

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.CredentialProvider
import com.yandex.passport.internal.entities.Code
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.entities.DeviceCode
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserCredentials
import com.yandex.passport.internal.properties.AuthorizationUrlProperties
import com.yandex.passport.internal.properties.TurboAppAuthProperties
import com.yandex.passport.internal.stash.StashKey
import com.yandex.passport.internal.upgrader.CacheType

/**
 * A call into the SDK's provider process: its [name] and its arguments, which travel as a
 * [Bundle]. Methods built from a bundle keep it and read their arguments from it; methods built
 * from values write them into [toBundle]. Each argument is read through its codec as a
 * [ValueMethod], whose `value` is the argument.
 */
sealed class PassportMethod(val name: String, private val bundle: Bundle) {

    /** The arguments as they travel to the provider. */
    open fun toBundle(): Bundle = Bundle(bundle)

    /** The argument that [codec] reads from this method's bundle. */
    protected fun <T> argument(codec: BundleCodec<T>): ValueMethod<T> = ValueMethod(codec, codec.read(bundle))

    /**
     * Every subclass inherits this getter. Nothing is decoded when the method is built: the uid
     * codec runs each time this getter is read, so reading it twice decodes twice.
     */
    val uidArgument: ValueMethod<Uid> get() = argument(PassportUidMethod.passportUid)

    /**
     * Like uidArgument, this is decoded again on each read. The value constructors in this file
     * write no environment entry, so only bundle-built methods can be expected to carry one.
     */
    val environmentArgument: ValueMethod<Environment> get() = argument(PassportAutoLoginPropertiesMethod.INSTANCE)

    /**
     * This method is built from a value. The uid goes into a new bundle through the same codec
     * that uidArgument reads, so uidArgument on this method reads back the entry written here.
     */
    class GetAccountByUidMethod(val uid: Uid) :
        PassportMethod("GetAccountByUid", Bundle().also { PassportUidMethod.passportUid.write(it, uid) })

    /**
     * The encoding is the same as GetAccountByUidMethod's; only the call name differs.
     */
    class OnAccountUpgradeDeclinedMethod(val uid: Uid) :
        PassportMethod("OnAccountUpgradeDeclined", Bundle().also { PassportUidMethod.passportUid.write(it, uid) })

    /**
     * Two entries go into the bundle: the uid through the uid codec and the cache type through
     * UpgradeStatusHandler. AccountUpgradeStatusPerformer takes the uid from the uid property, not
     * back from the bundle.
     */
    class GetAccountUpgradeStatusMethod(val uid: Uid, val cacheType: CacheType) :
        PassportMethod("GetAccountUpgradeStatus", Bundle().also {
            PassportUidMethod.passportUid.write(it, uid)
            UpgradeStatusHandler.write(it, cacheType)
        })

    /**
     * Unlike the getter-based methods, the name is decoded once, in the constructor. Any exception
     * the codec throws therefore comes out of construction rather than a later access.
     */
    class GetAccountByNameMethod(bundle: Bundle) : PassportMethod("GetAccountByName", bundle) {
        val accountName: String = AccountNameMethod.accountName.read(bundle)
    }

    /**
     * The token is decoded in the constructor, like accountName above, so a codec exception
     * surfaces when the method is built.
     */
    class DropTokenMethod(bundle: Bundle) : PassportMethod("DropToken", bundle) {
        val token: String = OauthTokenMethod.INSTANCE.read(bundle)
    }

    class AcceptAuthInTrackMethod(bundle: Bundle) : PassportMethod("AcceptAuthInTrack", bundle) {
        val uriArgument: ValueMethod<Uri> get() = argument(UriMethod.uri)
    }

    /**
     * AcceptDeviceAuthorizationPerformer reads this user code together with the inherited uid. It
     * derives the environment from that uid rather than from environmentArgument.
     */
    class AcceptDeviceAuthorizationMethod(bundle: Bundle) : PassportMethod("AcceptDeviceAuthorization", bundle) {
        val userCodeArgument: ValueMethod<String> get() = argument(UserCodeMethod.userCode)
    }

    class AuthorizeByDeviceCodeMethod(bundle: Bundle) : PassportMethod("AuthorizeByDeviceCode", bundle) {
        val deviceCodeArgument: ValueMethod<String> get() = argument(DeviceCodeNameMethod.INSTANCE)
    }

    /**
     * RawJsonCodec is private to this file. The JSON is stored as a plain string and decoded only
     * when this getter is read.
     */
    class AuthorizeByRawJsonMethod(bundle: Bundle) : PassportMethod("AuthorizeByRawJson", bundle) {
        val rawJsonArgument: ValueMethod<String> get() = argument(RawJsonCodec)
    }

    /**
     * The track arrives as a TrackId through its own codec. AuthorizeByQrLinkMethod, by contrast,
     * reads a plain string track id.
     */
    class AuthorizeByTrackIdMethod(bundle: Bundle) : PassportMethod("AuthorizeByTrackId", bundle) {
        val trackIdArgument: ValueMethod<TrackId> get() = argument(TrackIdMethod.INSTANCE)
    }

    class AuthorizeByUserCredentialsMethod(bundle: Bundle) : PassportMethod("AuthorizeByUserCredentials", bundle) {
        val userCredentialsArgument: ValueMethod<UserCredentials> get() = argument(CredentialsMethod.credentials)
    }

    class AuthorizeByCookieMethod(bundle: Bundle) : PassportMethod("AuthorizeByCookie", bundle) {
        val cookieArgument: ValueMethod<Cookie> get() = argument(PassportCookieMethod.INSTANCE)
    }

    /**
     * AuthorizeByCodePerformer reads only this code. Every other parameter it passes on is fixed
     * in the performer.
     */
    class AuthorizeByCodeMethod(bundle: Bundle) : PassportMethod("AuthorizeByCode", bundle) {
        val codeArgument: ValueMethod<Code> get() = argument(PassportCodeMethod.passportCode)
    }

    class AuthorizeByQrLinkMethod(bundle: Bundle) : PassportMethod("AuthorizeByQrLink", bundle) {
        val trackIdArgument: ValueMethod<String> get() = argument(TrackIdStringMethod.INSTANCE)
    }

    class GetCodeByCookieMethod(bundle: Bundle) : PassportMethod("GetCodeByCookie", bundle) {
        val cookieArgument: ValueMethod<Cookie> get() = argument(PassportCookieMethod.INSTANCE)
    }

    /**
     * This method declares no getters of its own, so its arguments are reached through the
     * inherited uidArgument and environmentArgument.
     */
    class GetAccountManagementUrlMethod(bundle: Bundle) : PassportMethod("GetAccountManagementUrl", bundle)
    class GetAnonymizedUserInfoMethod(bundle: Bundle) : PassportMethod("GetAnonymizedUserInfo", bundle) {
        val turboAppAuthPropertiesArgument: ValueMethod<TurboAppAuthProperties>
            get() = argument(TurboAppAuthPropertiesMethod.turboAppAuthProperties)
    }

    /**
     * The device name is nullable, so an absent name is a valid argument. The client-bound flag
     * always reads as a Boolean.
     */
    class GetDeviceCodeMethod(bundle: Bundle) : PassportMethod("GetDeviceCode", bundle) {
        val deviceNameArgument: ValueMethod<String?> get() = argument(DeviceNameMethod.INSTANCE)
        val isClientBoundArgument: ValueMethod<Boolean> get() = argument(ClientBoundMethod.INSTANCE)
    }

    /**
     * The parent and child uids go through separate codecs, apart from the inherited uidArgument,
     * so one bundle can carry all of them.
     */
    class GetLinkageStateMethod(bundle: Bundle) : PassportMethod("GetLinkageState", bundle) {
        val parentUidArgument: ValueMethod<Uid> get() = argument(ParentUidMethod.INSTANCE)
        val childUidArgument: ValueMethod<Uid> get() = argument(ChildUidMethod.childUid)
    }

    class GetPersonProfileMethod(bundle: Bundle) : PassportMethod("GetPersonProfile", bundle) {
        val needDisplayNameVariantsArgument: ValueMethod<Boolean>
            get() = argument(NeedDisplayNameVariantsMethod.needDisplayNameVariants)
    }

    class GetQrLinkMethod(bundle: Bundle) : PassportMethod("GetQrLink", bundle)
    class GetTurboAppUserInfoMethod(bundle: Bundle) : PassportMethod("GetTurboAppUserInfo", bundle) {
        val oAuthTokenArgument: ValueMethod<String> get() = argument(OauthTokenMethod.INSTANCE)
    }
    /**
     * Like GetAccountManagementUrlMethod, each of these calls declares no getters and relies on
     * the inherited uid and environment getters.
     */
    class IsMasterTokenValidMethod(bundle: Bundle) : PassportMethod("IsMasterTokenValid", bundle)
    class CorruptMasterTokenMethod(bundle: Bundle) : PassportMethod("CorruptMasterToken", bundle)
    class GetAuthCookieMethod(bundle: Bundle) : PassportMethod("GetAuthCookie", bundle)
    class GetCodeByUidMethod(bundle: Bundle) : PassportMethod("GetCodeByUid", bundle) {
        val credentialProviderArgument: ValueMethod<CredentialProvider>
            get() = argument(ClientCredentialProviderMethod.INSTANCE)
    }
    class LogoutMethod(bundle: Bundle) : PassportMethod("Logout", bundle)
    class RemoveAccountMethod(bundle: Bundle) : PassportMethod("RemoveAccount", bundle)
    class DropAllTokensByUidMethod(bundle: Bundle) : PassportMethod("DropAllTokensByUid", bundle)
    class SetCurrentAccountMethod(bundle: Bundle) : PassportMethod("SetCurrentAccount", bundle)
    class UpdateAuthCookieMethod(bundle: Bundle) : PassportMethod("UpdateAuthCookie", bundle)

    class GetTokenMethod(bundle: Bundle) : PassportMethod("GetToken", bundle) {
        /** The client to issue the token for; without one the host app's own credentials are used. */
        val clientCredentialsArgument: ValueMethod<String?> get() = argument(ClientIdMethod.clientId)
    }

    /**
     * The master token travels as a raw string. AddAccountPerformer wraps it in MasterToken and
     * pairs it with environmentArgument.
     */
    class AddAccountMethod(bundle: Bundle) : PassportMethod("AddAccount", bundle) {
        val masterTokenArgument: ValueMethod<String> get() = argument(MasterTokenMethod.INSTANCE)
    }

    /**
     * The same filter codec serves TryAutoLoginMethod.
     */
    class GetAccountsListMethod(bundle: Bundle) : PassportMethod("GetAccountsList", bundle) {
        val filterArgument: ValueMethod<Filter> get() = argument(PassportFilterMethod.INSTANCE)
    }

    /**
     * GetAccountByMachineReadableLoginPerformer compares this login for exact equality against
     * each stored account.
     */
    class GetAccountByMachineReadableLoginMethod(bundle: Bundle) :
        PassportMethod("GetAccountByMachineReadableLogin", bundle) {
        val machineReadableLoginArgument: ValueMethod<String> get() = argument(MachineReadableLoginMethod.INSTANCE)
    }

    class GetUidByNormalizedLoginMethod(bundle: Bundle) : PassportMethod("GetUidByNormalizedLogin", bundle) {
        val normalizedLoginArgument: ValueMethod<String>
            get() = argument(NormalizedDisplayLoginMethod.normalizedDisplayLogin)
    }

    class GetTrackPayloadMethod(bundle: Bundle) : PassportMethod("GetTrackPayload", bundle) {
        val trackIdArgument: ValueMethod<String> get() = argument(TrackIdStringMethod.INSTANCE)
    }

    /**
     * The same track id codec as GetTrackPayloadMethod, plus a CSRF token read through its own
     * codec.
     */
    class GetTrackFromMagicMethod(bundle: Bundle) : PassportMethod("GetTrackFromMagic", bundle) {
        val trackIdArgument: ValueMethod<String> get() = argument(TrackIdStringMethod.INSTANCE)
        val csrfTokenArgument: ValueMethod<String> get() = argument(CsrfTokenMethod.INSTANCE)
    }

    class TryAutoLoginMethod(bundle: Bundle) : PassportMethod("TryAutoLogin", bundle) {
        val filterArgument: ValueMethod<Filter> get() = argument(PassportFilterMethod.INSTANCE)
    }

    class GetChildCodeByUidParentMethod(bundle: Bundle) : PassportMethod("GetChildCodeByUidParent", bundle) {
        val parentUidArgument: ValueMethod<Uid> get() = argument(ParentUidMethod.INSTANCE)
        val childUidArgument: ValueMethod<Uid> get() = argument(ChildUidMethod.childUid)
        val credentialProviderArgument: ValueMethod<CredentialProvider>
            get() = argument(ClientCredentialProviderMethod.INSTANCE)
    }

    /**
     * There are two ways in. The bundle constructor wraps a received call. The secondary
     * constructor builds one, writing the sender and the push data into a fresh bundle through the
     * same codecs that fromArgument and pushDataArgument read.
     */
    class OnPushMessageReceivedMethod(bundle: Bundle) : PassportMethod("OnPushMessageReceived", bundle) {
        /** A push that [from] (the push sender) delivered with [pushData]. */
        constructor(from: String, pushData: Bundle) : this(Bundle().also {
            FromValueKeyMethod.INSTANCE.write(it, from)
            PushDataKeyHolder.write(it, pushData)
        })

        val fromArgument: ValueMethod<String> get() = argument(FromValueKeyMethod.INSTANCE)
        val pushDataArgument: ValueMethod<Bundle> get() = argument(PushDataKeyHolder)
    }
    /** Sets or, for a null value, clears the local override of each experiment named in the bundle. */
    class OverrideExperimentsMethod(bundle: Bundle) : PassportMethod("OverrideExperiments", bundle) {
        /**
         * This list is read in the constructor. Each key in the bundle becomes one experiment,
         * named by its key, with its value read as a nullable string. There are no fixed argument
         * keys, so any entry placed in this bundle counts as an experiment. An empty bundle gives
         * an empty list, and the list follows keySet() iteration order.
         */
        val experimentArguments: List<BundleField<String?>> =
            bundle.keySet().map { name -> StringBundleValue(name).let { ValueMethod(it, it.read(bundle)) } }
    }
    class PerformSyncMethod(bundle: Bundle) : PassportMethod("PerformSync", bundle)

    /**
     * The extra and its tag are nullable, so a track can be sent without either.
     */
    class SendAuthToTrackMethod(bundle: Bundle) : PassportMethod("SendAuthToTrack", bundle) {
        val trackIdStringArgument: ValueMethod<String> get() = argument(TrackIdStringMethod.INSTANCE)
        val extraArgument: ValueMethod<String?> get() = argument(ExtraMethod.extra)
        val extraTagArgument: ValueMethod<String?> get() = argument(ExtraTagMethod.extraTag)
    }

    class SetAutoLoginFromCredentialManagerDisabledMethod(bundle: Bundle) :
        PassportMethod("SetAutoLoginFromCredentialManagerDisabled", bundle) {
        /**
         * The qualified name is needed because the nested object IsAutoLoginDisabledMethod
         * declared below shadows the top-level name inside PassportMethod.
         */
        val autoLoginDisabledArgument: ValueMethod<Boolean> get() = argument(com.yandex.passport.internal.methods.IsAutoLoginDisabledMethod.isAutoLoginDisabled)
    }

    class GetAuthorizationUrlMethod(bundle: Bundle) : PassportMethod("GetAuthorizationUrl", bundle) {
        val propertiesArgument: ValueMethod<AuthorizationUrlProperties>
            get() = argument(AuthorizationUrlPropertiesMethod.authorizationUrlProperties)
    }
    /**
     * This shares the UriMethod.uri codec with AcceptAuthInTrackMethod.
     */
    class UpdateAvatarMethod(bundle: Bundle) : PassportMethod("UpdateAvatar", bundle) {
        val uriArgument: ValueMethod<Uri> get() = argument(UriMethod.uri)
    }
    class UpdatePersonProfileMethod(bundle: Bundle) : PassportMethod("UpdatePersonProfile", bundle) {
        val personProfileArgument: ValueMethod<PersonProfile> get() = argument(PersonProfileMethod.INSTANCE)
    }

    /**
     * Calls without arguments are singletons, each over its own empty bundle. toBundle hands out a
     * copy, so a caller that adds entries to it leaves the shared instance unchanged.
     */
    object GetCurrentAccountMethod : PassportMethod("GetCurrentAccount", Bundle())
    object GetDebugJSonMethod : PassportMethod("GetDebugJSon", Bundle())
    object IsAutoLoginDisabledMethod : PassportMethod("IsAutoLoginDisabled", Bundle())
    object IsAutoLoginFromCredentialManagerDisabledMethod :
        PassportMethod("IsAutoLoginFromCredentialManagerDisabled", Bundle())
    object OnInstanceIdTokenRefreshMethod : PassportMethod("OnInstanceIdTokenRefresh", Bundle())
    object GetFlagCredentialManagerForAutoLoginMethod :
        PassportMethod("GetFlagCredentialManagerForAutoLogin", Bundle())

    /**
     * The constructor is private, so the companion's instance is the only UploadDiaryMethod there
     * can be.
     */
    class UploadDiaryMethod private constructor() : PassportMethod("UploadDiary", Bundle()) {
        companion object {
            @JvmField
            val instance = UploadDiaryMethod()
        }
    }

    /** The account of [uidArgument] on this device, as a candidate for linkage (none if it isn't here). */
    class GetLinkageCandidateMethod(bundle: Bundle) : PassportMethod("GetLinkageCandidate", bundle)

    /** Stores [valueArgument] in the stash cell [cellArgument] of the account [uidArgument]. */
    class StashValueMethod(bundle: Bundle) : PassportMethod("StashValue", bundle) {
        /**
         * The codec converts between the stored cell name and a StashKey on every read of this
         * getter.
         */
        val cellArgument: ValueMethod<StashKey> get() = argument(StashCellCodec)
        val valueArgument: ValueMethod<String> get() = argument(StashValueCodec)
    }

    /** Stores [valueArgument] in the stash cell [cellArgument] of each account of [uidsArgument]. */
    class StashValueBatchMethod(bundle: Bundle) : PassportMethod("StashValueBatch", bundle) {
        /**
         * All the accounts listed here receive the same cell and value.
         */
        val uidsArgument: ValueMethod<List<Uid>> get() = argument(UidsListMethod.uidsList)
        val cellArgument: ValueMethod<StashKey> get() = argument(StashCellCodec)
        val valueArgument: ValueMethod<String> get() = argument(StashValueCodec)
    }

    /** A stash cell travels as the name it is stored under ("stash-cell"). */
    private object StashCellCodec : BundleCodec<StashKey> {
        /**
         * Reusing StashCellMethod2's key means that a cell written by either codec is found by the
         * other.
         */
        override val key: String = StashCellMethod2.INSTANCE.key

        /**
         * A name stored by write is looked up among StashKey.values() by value.
         */
        override fun read(bundle: Bundle): StashKey {
            val name = StashCellMethod2.INSTANCE.read(bundle)
            // If the bundle holds the value of some StashKey k, the read returns k, or the first
            // match in declaration order if two keys share a value. A name that no key has throws
            // IllegalArgumentException.
            return StashKey.values().find { it.value == name } ?: throw IllegalArgumentException("unknown stash cell $name")
        }

        /**
         * Only the key's value is stored, which is the form read searches for, so write followed
         * by read returns the same key whenever values are unique.
         */
        override fun write(bundle: Bundle, value: StashKey) = StashCellMethod2.INSTANCE.write(bundle, value.value)
    }

    /** The value to stash, required, under the key "stash-value". */
    private object StashValueCodec : StringHandler(com.yandex.passport.internal.methods.StashValueMethod.INSTANCE.key)

    /** The account data a raw-json authorization carries, under "raw-json". */
    private object RawJsonCodec : StringHandler("raw-json")
}
