/*
 * Passes slider position changes of posts to listeners. Each notification packs its values into
 * one SliderInfo and calls the listeners in list order on the caller's thread. Callers register by
 * changing the public listeners list themselves.
 */
package app.feed

import com.yandex.rhythm.post.PostMetadata

class SliderStateHolder {


    /** Tells every listener where the slider of [post] stands. */
    fun notifyScrollStateChanged(post: PostMetadata, pageIndex: Int, changed: Boolean, scrollState: Int) {
        // All listeners of one call receive the same SliderInfo instance.
        val info = SliderInfo(post, pageIndex, changed, scrollState)
        // Listeners must not add to or remove from the list during this loop, or the list's
        // iterator throws ConcurrentModificationException.
        for (listener in listeners) {
            listener.onSliderInfo(info)
        }
    }

    fun interface SliderListener {
        fun onSliderInfo(sliderInfo: SliderInfo)
    }

    /**
     * Two SliderInfo values are equal when all four fields match, and hashCode combines those same
     * fields.
     */
    class SliderInfo(val post: PostMetadata, val pageIndex: Int, val changed: Boolean, val scrollState: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SliderInfo) return false

            if (post != other.post) return false
            if (pageIndex != other.pageIndex) return false
            if (changed != other.changed) return false
            if (scrollState != other.scrollState) return false

            return true
        }

        override fun hashCode(): Int {
            var result = post.hashCode()
            result = 31 * result + pageIndex
            result = 31 * result + changed.hashCode()
            result = 31 * result + scrollState
            return result
        }

        override fun toString(): String {
            return "SliderInfo(post=$post, pageIndex=$pageIndex, changed=$changed, scrollState=$scrollState)"
        }
    }

    /**
     * This list does not skip duplicates, so a listener added twice is called twice for each
     * change.
     */
    val listeners = mutableListOf<SliderListener>()
}
