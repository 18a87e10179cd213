/*
 * Gathers into one constructor-injected object the provider helper, the diary recorder and one
 * performer per supported method. All of its properties are public and read-only, and the class
 * does no work of its own. It only exposes what it is given, so adding a method means adding a
 * constructor parameter here and at every place that builds the holder. The helper has the type
 * that LegacyAccountLookupPerformer takes as its first argument. GetAuthCookiePerformer and
 * GetChildCodeByUidParentPerformer are held here like the rest.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.autologin.AutoLoginPerformer
import com.yandex.passport.internal.provider.InternalProviderHelper
import com.yandex.passport.internal.report.diary.DiaryRecorder

/**
 * Several property names differ from their types, so go by the type when rewiring. For example,
 * getAccountByUidPerformer holds a GetMasterAccountPerformer, getAccountByNamePerformer holds a
 * GetAccountPerformer, authorizeByRawJsonPerformer holds a TokenLoginPerformer and
 * flagCredentialManagerPerformer holds a GetFlagPerformer.
 */
internal class PerformerHolder(
    val helper: InternalProviderHelper,
    val diaryRecorder: DiaryRecorder,
    val getAccountUpgradeStatus: AccountUpgradeStatusPerformer,
    val getCodeByUid: GetCodeByUidPerformer,
    val onAccountUpgradeDeclined: OnAccountUpgradeDeclinedPerformer,
    val logoutPerformer: LogoutPerformer,
    val syncPerformer: PerformSyncPerformer,
    val corruptMasterTokenPerformer: CorruptMasterTokenPerformer,
    val dropTokenPerformer: DropTokenPerformer,
    val removeAccountPerformer: RemoveAccountPerformer,
    val getPersonProfilePerformer: GetPersonProfilePerformer,
    val setCurrentAccountPerformer: SetCurrentAccountPerformer,
    val getUidByNormalizedLoginPerformer: GetUidByNormalizedLoginPerformer,
    val authorizeByRawJsonPerformer: TokenLoginPerformer,
    val authorizeByUserCredentialsPerformer: AuthorizeByUserCredentialsPerformer,
    val sendAuthToTrackPerformer: SendAuthToTrackPerformer,
    val getCodeByCookiePerformer: GetCodeByCookiePerformer,
    val authorizeByForwardTrackPerformer: AuthorizeByForwardTrackPerformer,
    val getDeviceCodePerformer: GetDeviceCodePerformer,
    val authorizeByDeviceCodePerformer: AuthorizeByDeviceCodePerformer,
    val authorizeByCookiePerformer: AuthorizeByCookiePerformer,
    val authorizeByCodePerformer: AuthorizeByCodePerformer,
    val updateAvatarPerformer: UpdateAvatarPerformer,
    val uploadDiaryPerformer: UploadDiaryPerformer,
    val getAccountsListPerformer: GetAccountsListPerformer,
    val getAccountByUidPerformer: GetMasterAccountPerformer,
    val getAccountByNamePerformer: GetAccountPerformer,
    val getCurrentAccountPerformer: GetCurrentAccountPerformer,
    val getAccountByMachineReadableLoginPerformer: GetAccountByMachineReadableLoginPerformer,
    val isMasterTokenValidPerformer: IsMasterTokenValidPerformer,
    val acceptDeviceAuthorizationPerformer: AcceptDeviceAuthorizationPerformer,
    val getTokenPerformer: GetTokenPerformer,
    val addAccountPerformer: AddAccountPerformer,
    val getChildCodeByUidParentPerformer: GetChildCodeByUidParentPerformer,
    val autoLoginPerformer: AutoLoginPerformer,
    val getLinkageStatePerformer: GetLinkageStatePerformer,
    val getTrackPayloadPerformer: GetTrackPayloadPerformer,
    val getQrLinkPerformer: GetQrLinkPerformer,
    val authByQrLinkPerformer: AuthByQrLinkPerformer,
    val trackFromMagicPerformer: TrackFromMagicPerformer,
    val updateAuthCookiePerformer: UpdateAuthCookiePerformer,
    val getAuthCookiePerformer: GetAuthCookiePerformer,
    val flagCredentialManagerPerformer: GetFlagPerformer,
)
