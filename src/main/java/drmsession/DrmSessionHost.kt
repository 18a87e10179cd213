package drmsession

import com.google.android.exoplayer2.drm.DrmSessionEventListener

/** Hands DRM session events of its media periods on to [drmEvents]. */
class DrmSessionHost(val drmEvents: DrmSessionEventListener) {

    /** Forwards the events of one media source to its [outer] host. */
    class Forwarder(val outer: DrmSessionHost)
}
