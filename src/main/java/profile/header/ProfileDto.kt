package profile.header

/**
 * Profile data a header is built from; counts are absent when the server did not send them.
 */
internal data class ProfileDto(
    val name: String?,
    val userId: String?,
    val avatarUrl: String?,
    val influencersMatch: Boolean,
    val postCount: Long?,
    val subscribersCount: Long?,
)
