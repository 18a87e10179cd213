// Stand-in for the maker's list-player SDK view (not available): only the members the app calls, doing the plain work.
package ru.yandex.video.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The view a list player draws into. It keeps its lifecycle listeners (`d`), its scale type, its
 * mute flag and whether it is attached to a window; no video is drawn by this stand-in.
 */
open class ListYandexPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Listener set: `a` adds, `c` removes. */
    class Listeners {
        private val items = CopyOnWriteArraySet<Any>()

        fun a(listener: Any) {
            items.add(listener)
        }

        fun c(listener: Any) {
            items.remove(listener)
        }

        fun all(): Set<Any> = items
    }

    @JvmField
    val d = Listeners()

    private var currentScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    var isMuted: Boolean = false

    var isAttached: Boolean = false
        private set

    fun setScaleType(type: ImageView.ScaleType) {
        currentScaleType = type
    }

    fun getScaleType(): ImageView.ScaleType = currentScaleType

    /** Told when the view is attached to (true) or detached from (false) a window. */
    fun b(attached: Boolean) {
        isAttached = attached
    }
}
