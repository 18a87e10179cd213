package com.yandex.attachments.imageviewer

import android.view.ViewGroup

/**
 * The video preview of the attachments viewer. Only its view holder is written so far: the
 * container the player is shown in.
 */
class VideoPlayerBrick {

    class Holder(val container: ViewGroup)
}
