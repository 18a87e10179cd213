/*
 * Carries the user agent with optional from and service values.
 */
package app.dorrovio

data class DorroVioArguments(
    val userAgent: String,
    val from: String? = "rhythm",
    val service: String? = null
)
