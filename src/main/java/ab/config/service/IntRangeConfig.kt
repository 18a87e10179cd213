package ab.config.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A numeric flag scoped to a service; "value" holds it, and when it is absent flagValue falls back
 * to defaultFlagValue.
 */
@Serializable
@SerialName("ru.yandex.video.ab.config.service.IntRangeConfig")
class IntRangeConfig(
    override val defaultFlagValue: Long = 0,
    @SerialName("value")
    override val flagValue: Long = defaultFlagValue,
) : AbstractServiceFlag<Long>() {
    override fun toString(): String {
        return "IntRangeConfig(service=$service, defaultFlagValue=$defaultFlagValue, flagValue=$flagValue)"
    }
}
