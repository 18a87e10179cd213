// Stand-in for the video player maker's addition to ExoPlayer's mediacodec package (not the
// maker's code): how a renderer recovers from a codec error. The renderer reads only the values.
package com.google.android.exoplayer2.mediacodec

enum class RecoverType {
    DEFAULT,
    STOP_AND_RESTART,
    RESET_AND_RESTART,
    RESTART_IF_RECOVERABLE,
    RESET_AND_RELEASE,
}
