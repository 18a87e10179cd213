package pkg.business

/**
 * Registration status of the user's business; [value] is the string kept in the account data
 * storage.
 */
enum class BusinessRegistrationStatus(val value: String) {
    REGISTERED("registered"),
    MODERATION("moderation"),
    VERIFICATION("verification"),
    DECLINED_FOR_BETA("declined_for_beta"),
    DECLINED("declined"),
    NOT_REGISTERED("not_registered");

    companion object {
        /** Null for a string that names no status. */
        fun forValue(value: String): BusinessRegistrationStatus? = entries.firstOrNull { it.value == value }
    }
}
