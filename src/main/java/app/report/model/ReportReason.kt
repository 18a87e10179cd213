package app.report.model

/**
 * Reason a user picks when reporting a post, business or collection; map() gives the code sent as
 * report_reason.
 */
enum class ReportReason(private val code: Int) {
    CONTENT_IN_CONSISTENCY(1),
    VIOLENCE(2),
    TRAGIC_CONTENT(3),
    OFFENSIVE_REMARKS(4),
    ADULT_CONTENT(5),
    FRAUD(6),
    SPAM_AND_ILLEGAL_CONTENT(7),
    SELF_MEDICATION(8),
    VIOLATION_OF_LAW(9),
    OTHER(10);

    fun map(): Int = code
}
