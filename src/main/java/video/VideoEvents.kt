package video

import com.google.android.exoplayer2.video.VideoRendererEventListener

object VideoEvents {

    /** Hands video renderer events on to [listener] on its handler's thread. */
    class Dispatcher(val listener: VideoRendererEventListener)
}
