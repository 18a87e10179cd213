package actions

/**
 * The backend's answer to an additional login action, kept as the raw text it came in.
 */
data class AdditionalActionResponse(val value: String)
