/*
 * Defines a serializable Boolean service flag whose "enable" field sets flagValue and falls back
 * to defaultFlagValue (false) when absent; valueForService picks between the two by the inherited
 * service target.
 */
package ab.config.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.yandex.video.ab.config.service.OmitAudioPreloadAndDownloadIfMuted")
class OmitAudioPreloadAndDownloadIfMuted(
    override val defaultFlagValue: Boolean = false,
    @SerialName("enable")
    override val flagValue: Boolean = defaultFlagValue,
) : AbstractServiceFlag<Boolean>() {
    override fun toString(): String {
        return "OmitAudioPreloadAndDownloadIfMuted(service=$service, " +
            "defaultFlagValue=$defaultFlagValue, flagValue=$flagValue)"
    }
}
