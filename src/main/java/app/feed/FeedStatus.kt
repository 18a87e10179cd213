package app.feed

/**
 * The user's reaction to a post. [value] is the stored form; an unknown stored value reads as
 * [NONE].
 */
enum class FeedStatus(val value: String) {
    LIKE("like"),
    DISLIKE("dislike"),
    NONE("none"),
}
