/*
 * Creates platform ExoMediaDrm instances and can force the L3 security level through the
 * securityLevel property. If creating or configuring an instance throws, it returns an
 * ErrorDrmSession that holds the failure.
 */
package drm

import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import java.util.UUID

internal class ExoMediaDrmFactory(private val forceL3: Boolean) : ExoMediaDrm.Provider {

    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        return runCatching {
            val drm = FrameworkMediaDrm.newInstance(uuid)
            if (forceL3) {
                drm.setPropertyString("securityLevel", "L3")
            }
            drm
        }.getOrElse {
            ErrorDrmSession(it)
        }
    }
}
