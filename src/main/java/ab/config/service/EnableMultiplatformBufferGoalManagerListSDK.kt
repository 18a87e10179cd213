/*
 * Boolean service flag read from the serialized "enable" key; when that key is absent, flagValue
 * takes defaultFlagValue, which is false unless given.
 */
package ab.config.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.yandex.video.ab.config.service.EnableMultiplatformBufferGoalManagerListSDK")
class EnableMultiplatformBufferGoalManagerListSDK(
    override val defaultFlagValue: Boolean = false,
    @SerialName("enable")
    override val flagValue: Boolean = defaultFlagValue
) : AbstractServiceFlag<Boolean>() {

    /**
     * Prints both values, so an overridden flag can be told from its default.
     */
    override fun toString(): String {
        return "EnableMultiplatformBufferGoalManagerListSDK(defaultFlagValue=$defaultFlagValue, flagValue=$flagValue)"
    }
}
