/*
 * Fetches the current user's info over the network and turns it into an AccountData, returning
 * null when the call fails. On success it first stores the subscriptions count in preferences and
 * emits the business profile id to the post state holder. It then maps the role and
 * registration-status DTOs to domain enums and hands business profile mapping to UserDtoMapper. On
 * failure it reports to analytics and does not touch preferences or the emitted state.
 */
package account

import app.account.role.AccountRole
import kotlinx.coroutines.CoroutineDispatcher
import app.feed.PostStateHolder
import app.network.api.UsersApi
import app.network.api.safeApiCall
import app.network.api.NetworkResult
import app.network.call.reportSimpleError
import app.prefs.AppPrefs
import app.reporting.Reporter
import business.profile.UserDtoMapper
import com.yandex.rhythm.network.model.profile.BusinessRegistrationStatusDto
import com.yandex.rhythm.network.model.profile.UserRoleDto
import kotlinx.coroutines.withContext
import pkg.business.BusinessRegistrationStatus

class AccountCacheHelper(
    val profileApi: UsersApi,
    val preferences: AppPrefs,
    val subscriptionsObserver: PostStateHolder,
    val profileParser: UserDtoMapper,
    val reporter: Reporter,
    val ioDispatcher: CoroutineDispatcher
) {

    /**
     * The request, the preference write and the emit all run on ioDispatcher, and the caller stays
     * suspended until the whole block finishes.
     */
    suspend fun getAccountDataByNetwork(): AccountData? = withContext(ioDispatcher) {
        val userInfo = when (val result = safeApiCall { profileApi.getCurrentUserInfo() }) {
            is NetworkResult.Success -> result.result
            is NetworkResult.Failure -> {
                reporter.analytics.reportSimpleError(
                    sourcePrefix = "account_fetching",
                    service = "auth",
                    exception = result.exception,
                )
                // This returns from withContext, so nothing below runs on failure and no partial
                // AccountData is built.
                return@withContext null
            }
        }

        preferences.subscriptionsCount = userInfo.subscriptionsCount
        // One value is emitted per successful fetch, and a user without a business profile
        // produces an empty string.
        subscriptionsObserver.state.emit(
            userInfo.businessProfile?.id.orEmpty()
        )

        AccountData(
            userId = userInfo.id,
            role = when (userInfo.role) {
                // The when has no else branch, so a new UserRoleDto constant must be mapped here
                // before the code compiles.
                UserRoleDto.BASE -> AccountRole.BASE
                UserRoleDto.PENDING_APPROVAL_ADMIN -> AccountRole.PENDING_APPROVAL_ADMIN
                UserRoleDto.APPROVED_ADMIN -> AccountRole.APPROVED_ADMIN
                UserRoleDto.SUPER_ADMIN -> AccountRole.SUPER_ADMIN
            },
            avatarUrl = userInfo.yandexAvatarUrl,
            displayName = userInfo.yandexDisplayName,
            nick = userInfo.yandexLogin,
            businessRegistrationStatus = when (userInfo.registrationStatus) {
                BusinessRegistrationStatusDto.DECLINED -> BusinessRegistrationStatus.DECLINED
                BusinessRegistrationStatusDto.MODERATION -> BusinessRegistrationStatus.MODERATION
                BusinessRegistrationStatusDto.VERIFICATION -> BusinessRegistrationStatus.VERIFICATION
                BusinessRegistrationStatusDto.REGISTERED -> BusinessRegistrationStatus.REGISTERED
                BusinessRegistrationStatusDto.NOT_REGISTERED -> BusinessRegistrationStatus.NOT_REGISTERED
                BusinessRegistrationStatusDto.DECLINED_FOR_BETA -> BusinessRegistrationStatus.DECLINED_FOR_BETA
                // A missing registration status stays null rather than defaulting to
                // NOT_REGISTERED.
                null -> null
            },
            businessProfile = profileParser.mapToProfile(userInfo)
        )
    }
}
