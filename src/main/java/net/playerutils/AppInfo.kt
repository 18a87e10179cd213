package net.playerutils

/** The app as the player's requests and tracking name it. */
data class AppInfo(
    val packageName: String,
    val versionName: String,
    val versionCode: Long,
)
