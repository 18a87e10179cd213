package app.account.role

/**
 * Role of the signed-in user; [value] is the string kept in the account data storage.
 */
enum class AccountRole(val value: String) {
    BASE("base"),
    PENDING_APPROVAL_ADMIN("pending_approval_admin"),
    APPROVED_ADMIN("approved_admin"),
    SUPER_ADMIN("super_admin"),
}
