package businessprofile

/**
 * Which posts a business profile tab lists: every state the owner can see, or only published ones.
 */
enum class PageType {
    ALL_POSTS,
    PUBLISHED_POSTS,
}
