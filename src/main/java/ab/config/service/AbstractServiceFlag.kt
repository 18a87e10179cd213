package ab.config.service

import kotlinx.serialization.Serializable

@Serializable
sealed class AbstractServiceFlag<out T>(
    val service: String? = null
) {

    abstract val defaultFlagValue: T
    abstract val flagValue: T

    /**
     * Returns [flagValue] when this flag targets [service] (directly, via "*" or as one entry of a
     * comma-separated list), otherwise [defaultFlagValue].
     */
    fun valueForService(service: String): T {
        if (service == this.service) {
            return flagValue
        }
        if (this.service == "*") {
            return flagValue
        }
        // A null service never matches here.
        val services = this.service?.split(",").orEmpty()
        for (s in services) {
            if (s == service) {
                return flagValue
            }
        }
        return defaultFlagValue
    }

}
