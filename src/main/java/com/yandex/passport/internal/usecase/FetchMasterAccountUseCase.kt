/*
 * Fetches a user's full info with a master token, reports analytics for the uid and builds a
 * ModernAccount from the result. When the feature flag is on, the request also asks for the
 * editable primary, personal phones and the UI language. In that case the fetched child members
 * are saved to the database, and any upgrade status goes into the account stash. A failed info
 * request is returned as is, because all account building happens inside map on the successful
 * value only.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.ui.lang.LocaleProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.database.saveChildren
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.report.reporters.AuthReporter
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.stash.StashKey
import usecase.AbstractUseCase

/**
 * Используя [MasterToken], получает данные нового пользователя.
 */
internal class FetchMasterAccountUseCase(
    coroutineDispatchers: CoroutineComponent,
    private val getAllUserInfoUseCase: GetAllUserInfoUseCase,
    private val tokenActionReporter: AuthReporter,
    private val flagRepository: FlagRepository,
    private val databaseHelper: DatabaseHelper,
    private val uiLanguage: LocaleProvider
) : AbstractUseCase<FetchMasterAccountUseCase.Params, ModernAccount>(coroutineDispatchers.dispatcherProvider) {

    /**
     * Reads the flag from the repository on every call, and run calls it separately at each point
     * where it matters instead of keeping one value.
     */
    fun isPhonishFlagEnabled(): Boolean = flagRepository.get(FeatureFlags.CommonFlags.superMegaInfoEnabled)

    override suspend fun run(params: FetchMasterAccountUseCase.Params): kotlin.Result<ModernAccount> {
        // With the flag off, no language is sent and the request carries null.
        val language = if (isPhonishFlagEnabled()) uiLanguage.locale.language else null

        return GetAllUserInfoUseCase.Params(
            masterToken = params.masterToken,
            environment = params.environment,
            primaryEditable = isPhonishFlagEnabled(),
            personalPhones = isPhonishFlagEnabled(),
            language = language,
            null
        ).let { getAllUserInfoUseCase.invoke(it) }
            .map {
                val userInfo = it.userInfo

                tokenActionReporter.reportAnalytics(userInfo.uidValue.toString(), params.analyticsFromValue)

                var stash = Stash(mapOf())
                // Для этого типа основного алиаса сохраняется социальный код mailish
                if (userInfo.primaryAliasType == 12) {
                    stash = stash.with(StashKey.MAILISH_SOCIAL_CODE, params.socialCode, nullsNallowed = true)
                }

                // The account is created from the stash built above, so a saved social code is
                // part of it.
                ModernAccount.create(params.environment, params.masterToken, userInfo, stash, null).let { account ->
                    if (isPhonishFlagEnabled()) {
                        // Child members are written under the account name before the account is
                        // returned, and only while the flag is on.
                        databaseHelper.saveChildren(account.name, it.members)

                        // The upgrade status is stored as its ordinal text, so the third constant
                        // of its enum becomes "2". With no status, the account is returned
                        // unchanged. The copy extends the same local stash, so an earlier social
                        // code is kept.
                        it.upgradeStatus?.let { status ->
                            account.copy(stash = stash.with(StashKey.UPGRADE_STATUS, status.ordinal.toString(), true))
                        } ?: account
                    } else {
                        account
                    }
                }
            }
    }

    /**
     * socialCode is read only when the primary alias type matches the check in run.
     */
    internal data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val socialCode: String?,
        val analyticsFromValue: AnalyticsFromValue
    )

    companion object {
        /** [run] as the static that its Java resume frame calls (the compiler's own is synthetic). */
        @JvmStatic
        @JvmName("fetchMasterAccount\$suspendImpl")
        suspend fun fetchMasterAccountFromFrame(useCase: FetchMasterAccountUseCase, params: Params) = useCase.run(params)
    }
}
