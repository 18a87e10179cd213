package ab.config.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A boolean flag scoped to a service, as its siblings: "enable" holds the value, and when it is
 * absent flagValue falls back to defaultFlagValue.
 */
@Serializable
@SerialName("ru.yandex.video.ab.config.service.HevcServiceConfig")
class HevcServiceConfig(
    override val defaultFlagValue: Boolean = false,
    @SerialName("enable")
    override val flagValue: Boolean = defaultFlagValue,
) : AbstractServiceFlag<Boolean>() {
    override fun toString(): String {
        return "HevcServiceConfig(service=$service, defaultFlagValue=$defaultFlagValue, flagValue=$flagValue)"
    }
}
