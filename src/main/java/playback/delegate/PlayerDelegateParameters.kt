/*
 * Holds the fixed settings a player delegate is built with: a DRM type consumer, a Looper, track
 * selection restrictions, a scaling mode, two optional reporting hooks and a load control flag.
 * Hand-written equals, hashCode and toString cover all seven properties. As a result, two
 * instances holding equal values compare equal and hash alike.
 */
package playback.delegate

import android.os.Looper
import bh.e_2
import player.params.StreamManagerHolder
import reporting.ReportBuilder
import ru.yandex.video.player.scaling.ScalingMode
import tracks.DrmTypeConsumer
import tracks.TrackSelectionRestrictionsProvider

class PlayerDelegateParameters @e_2 constructor(

    val drmTypeConsumer: DrmTypeConsumer,
    val exoPlayerLooper: Looper,
    val trackSelectionRestrictionsProvider: TrackSelectionRestrictionsProvider,
    val videoScalingMode: ScalingMode,
    val reportBuilder: ReportBuilder?,
    val strmEventLogger: StreamManagerHolder?,
    val useMultiplatformLoadControl: Boolean
) {

    /**
     * Holds only the three optional settings, and each starts as null until assigned.
     */
    class Builder {

        var reportBuilder: ReportBuilder? = null
        var strmEventLogger: StreamManagerHolder? = null
        var useMultiplatformLoadControl: Boolean? = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // instance.
        if (javaClass != other?.javaClass) return false

        other as PlayerDelegateParameters

        // Properties are compared with ==, which uses their own equals, in declaration order, and
        // the first mismatch returns false.
        if (drmTypeConsumer != other.drmTypeConsumer) return false
        if (exoPlayerLooper != other.exoPlayerLooper) return false
        if (trackSelectionRestrictionsProvider != other.trackSelectionRestrictionsProvider) return false
        if (videoScalingMode != other.videoScalingMode) return false
        if (reportBuilder != other.reportBuilder) return false
        if (strmEventLogger != other.strmEventLogger) return false
        if (useMultiplatformLoadControl != other.useMultiplatformLoadControl) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same seven properties as equals using the multiply-by-31 scheme, so equal
        // instances get equal hashes. A null reporting hook contributes 0.
        var result = drmTypeConsumer.hashCode()
        result = 31 * result + exoPlayerLooper.hashCode()
        result = 31 * result + trackSelectionRestrictionsProvider.hashCode()
        result = 31 * result + videoScalingMode.hashCode()
        result = 31 * result + (reportBuilder?.hashCode() ?: 0)
        result = 31 * result + (strmEventLogger?.hashCode() ?: 0)
        result = 31 * result + useMultiplatformLoadControl.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists every property by name, ending with, for example,
        // useMultiplatformLoadControl=false before the closing parenthesis.
        return "PlayerDelegateParameters(" +
                "drmTypeConsumer=$drmTypeConsumer, " +
                "exoPlayerLooper=$exoPlayerLooper, " +
                "trackSelectionRestrictionsProvider=$trackSelectionRestrictionsProvider, " +
                "videoScalingMode=$videoScalingMode, " +
                "reportBuilder=$reportBuilder, " +
                "strmEventLogger=$strmEventLogger, " +
                "useMultiplatformLoadControl=$useMultiplatformLoadControl" +
                ")"
    }
}
