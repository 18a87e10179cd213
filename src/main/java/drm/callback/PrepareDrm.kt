/*
 * Holds the DRM setup for preparing playback: an optional license provider, an optional offline
 * license key id and a preferred security level defaulting to Default. Equality and hashing cover
 * all three fields, with null values hashing as 0; provider comparison uses the provider's own
 * equals.
 */
package drm.callback

import ru.yandex.video.player.drm.DrmSecurityLevel

class PrepareDrm(
    val mediaDrmCallbackDelegate: LicenseProvider? = null,
    val offlineLicenseKeyId: String? = null,
    val preferDrmSecurityLevel: DrmSecurityLevel = DrmSecurityLevel.Default
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrepareDrm) return false

        // RetryMediaDrmCallbackDelegate does not override equals, so two such wrappers match only
        // when they are the same instance.
        if (mediaDrmCallbackDelegate != other.mediaDrmCallbackDelegate) return false
        if (offlineLicenseKeyId != other.offlineLicenseKeyId) return false
        if (preferDrmSecurityLevel != other.preferDrmSecurityLevel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mediaDrmCallbackDelegate?.hashCode() ?: 0
        result = 31 * result + (offlineLicenseKeyId?.hashCode() ?: 0)
        result = 31 * result + preferDrmSecurityLevel.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrepareDrm(mediaDrmCallbackDelegate=$mediaDrmCallbackDelegate, " +
                "offlineLicenseKeyId=$offlineLicenseKeyId, preferDrmSecurityLevel=$preferDrmSecurityLevel)"
    }


}
