/*
 * Holds the arguments shared by tracking events and gives them value semantics. Equality, hashing
 * and the text form cover all thirteen constructor values, and params is a map derived from two of
 * them. copy rebuilds the object with every value kept except the DRM type.
 */
package app.tracking

import net.playerutils.AppInfo
import ru.yandex.video.data.DrmType
import ru.yandex.video.playback.features.DisplayInfo

class TrackingCommonArguments(
    val service: String,
    val vsid: String,
    val appInfo: AppInfo,
    val deviceInfo: Map<String, Any?>,
    val puid: String?,
    val slots: String?,
    val testIds: List<Int>?,
    val additionalParameters: Map<String, Any>?,
    val from: String?,
    val drmType: DrmType?,
    val playerIndex: Int,
    val displayInfo: Set<DisplayInfo>?,
    val vpuid: String?
) {
    // Device info extended with the display set
    val params: LinkedHashMap<String, Any?> =
        LinkedHashMap<String, Any?>(deviceInfo).apply {
            // The displays key is written after the device entries are copied. It therefore
            // replaces any displays entry that deviceInfo carried, and it is present even when
            // displayInfo is null. The deviceInfo map itself stays unchanged.
            this["displays"] = displayInfo
        }

    /** The same arguments with another DRM type. */
    fun copy(drmType: DrmType?) = TrackingCommonArguments(
        service, vsid, appInfo, deviceInfo, puid, slots, testIds, additionalParameters, from, drmType,
        playerIndex, displayInfo, vpuid
    )

    /**
     * Compares field by field and stops at the first mismatch. params is left out because equal
     * deviceInfo and displayInfo already give equal params.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is TrackingCommonArguments -> false
            service != other.service -> false
            vsid != other.vsid -> false
            appInfo != other.appInfo -> false
            deviceInfo != other.deviceInfo -> false
            puid != other.puid -> false
            slots != other.slots -> false
            testIds != other.testIds -> false
            additionalParameters != other.additionalParameters -> false
            from != other.from -> false
            drmType != other.drmType -> false
            playerIndex != other.playerIndex -> false
            displayInfo != other.displayInfo -> false
            vpuid != other.vpuid -> false
            else -> true
        }
    }

    /**
     * Folds the same thirteen fields as equals with the multiplier 31, and a null field adds 0.
     * Objects that are equal therefore always hash equal; for example, two instances that differ
     * only in drmType compare unequal and usually hash apart.
     */
    override fun hashCode(): Int {
        var result = service.hashCode()
        result = 31 * result + vsid.hashCode()
        result = 31 * result + appInfo.hashCode()
        result = 31 * result + deviceInfo.hashCode()
        result = 31 * result + (puid?.hashCode() ?: 0)
        result = 31 * result + (slots?.hashCode() ?: 0)
        result = 31 * result + (testIds?.hashCode() ?: 0)
        result = 31 * result + (additionalParameters?.hashCode() ?: 0)
        result = 31 * result + (from?.hashCode() ?: 0)
        result = 31 * result + (drmType?.hashCode() ?: 0)
        result = 31 * result + playerIndex
        result = 31 * result + (displayInfo?.hashCode() ?: 0)
        result = 31 * result + (vpuid?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every constructor value in declaration order and omits the derived params map.
     */
    override fun toString(): String {
        return buildString {
            append("TrackingCommonArguments(")
            append("service=$service, ")
            append("vsid=$vsid, ")
            append("appInfo=$appInfo, ")
            append("deviceInfo=$deviceInfo, ")
            append("puid=$puid, ")
            append("slots=$slots, ")
            append("testIds=$testIds, ")
            append("additionalParameters=$additionalParameters, ")
            append("from=$from, ")
            append("drmType=$drmType, ")
            append("playerIndex=$playerIndex, ")
            append("displayInfo=$displayInfo, ")
            append("vpuid=$vpuid")
            append(")")
        }
    }
}
