/*
 * Holds account fields built from the user's network profile; only role is non-null, so every
 * other field may be absent.
 */
package account

import app.account.role.AccountRole
import pkg.business.BusinessProfileEntity
import pkg.business.BusinessRegistrationStatus

data class AccountData(
    val userId: String?,
    val displayName: String?,
    val nick: String?,
    val avatarUrl: String?,
    val role: AccountRole,
    val businessRegistrationStatus: BusinessRegistrationStatus?,
    val businessProfile: BusinessProfileEntity?
)
