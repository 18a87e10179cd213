package date.format

/**
 * The date patterns the app formats and parses with (Joda-Time pattern syntax).
 */
enum class DateFormatType(val pattern: String) {
    /** Dates as the backend sends them, e.g. 2026-12-01T10:00:00Z. */
    SERVER_DATE_TIME("yyyy-MM-dd'T'HH:mm:ssZZ"),

    /** Timestamps of the user actions sent to the backend. */
    USER_ACTION_DATE_TIME("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),

    /** Day of a draft in the drafts list. */
    DRAFT_DATE("dd.MM.yyyy"),

    /** Time of day of a draft in the drafts list. */
    DRAFT_TIME("HH:mm"),
}
