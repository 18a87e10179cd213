package app.viewer

import androidx.viewpager2.widget.ViewPager2
import bricks.BrickBinder
import com.yandex.attachments.base.FileInfo

/**
 * Shows the picked [files] one per page of a pager; [currentIndex] is the page shown. A strip of
 * thumbnails under it moves it to a tapped file.
 */
abstract class FileViewerBrick : BrickBinder() {

    /** The viewer's views: the pager of files. */
    class PagerHolder(val pager: ViewPager2)

    val files: MutableList<FileInfo> = ArrayList()

    var currentIndex = 0

    /** Shows [file] and makes it the current one. */
    abstract fun showFile(file: FileInfo)

    /** The viewer's side of its thumbnail strip: thumbnail taps go to [owner]. */
    class ThumbnailCallback(val owner: FileViewerBrick)

    /** The thumbnail strip under the viewer; [callback] is set while a viewer shows it. */
    class ThumbnailStrip {
        var callback: ThumbnailCallback? = null
    }

    /** Handles thumbnail taps of [brick]. */
    class ThumbnailClickListener(@JvmField val brick: ThumbnailStrip)
}
