/*
 * On each DRM type update, rebuilds the tracking session's player arguments through SkipsLambda,
 * stores them back on the session and forwards their device info to the owner's sink.
 */
package app.tracking

import player.observer.DrmTypeListener
import app.player.loadcontrol.SkipsLambda
import ru.yandex.video.data.DrmType

internal class DrmTypeObserver(
    private val player: PostStatus
) : DrmTypeListener<DrmType> {

    override fun onValue(drmType: DrmType) {
        val transform = SkipsLambda(2, drmType)
        // Does nothing while there is no session or the session has no arguments.
        val session = player.trackingSession ?: return
        val arguments = session.arguments ?: return
        val newArguments = transform.invoke(arguments) as PlayerArguments
        player.trackingSession?.arguments = newArguments
        player.deviceInfoSink.setDeviceInfo(newArguments.deviceInfo)
    }
}
