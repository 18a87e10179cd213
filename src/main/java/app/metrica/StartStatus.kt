/*
 * Startup snapshot sent through its toString; businessId is null when logged out.
 */
package app.metrica

data class StartStatus(
    val businessId: String?,
    val uuid: String,
    val pushEnabled: Boolean,
    val sessionnessEnabled: Boolean = true
)
