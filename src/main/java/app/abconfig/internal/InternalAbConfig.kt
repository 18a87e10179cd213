/*
 * Serializable configuration of test ids and flags; every property has a default, so input missing
 * a field still decodes.
 */
package app.abconfig.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.yandex.video.ab.config.internal.InternalPelriMex")
internal data class InternalAbConfig(
    @SerialName("testids")
    val testIds: List<Int> = listOf(),
    val flags: InternalAbFlags = InternalAbFlags(),
) {
    companion object {
        /**
         * Built entirely from the property defaults.
         */
        val DEFAULT = InternalAbConfig()
    }
}
