// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package tracking

import ru.yandex.video.player.impl.tracking.device.DeviceType

/** Device kind and session id that tracking events carry. */
class TrackingInfo(val deviceType: DeviceType, val sessionId: String)

/** Gives tracking events their common info. */
class TrackingProvider(val info: TrackingInfo)
