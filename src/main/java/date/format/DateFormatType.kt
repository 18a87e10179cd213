package date.format

/**
 * Joda-Time patterns of the dates the app reads from the server and sends back to it.
 */
enum class DateFormatType(val pattern: String) {
    /** Post creation time as the server writes it, e.g. 2026-12-01T10:01:00Z. */
    SERVER_DATE_TIME("yyyy-MM-dd'T'HH:mm:ssZZ"),

    /** Time of a user action in the user/actions batch, always written in UTC. */
    USER_ACTION_DATE_TIME("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
}
