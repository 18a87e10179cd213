package ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Status bar look over a cover image: while a cover is shown under the status bar its icons are
 * light, otherwise they follow the theme. The look is applied again each time the owner resumes,
 * since other screens change it.
 */
class CoverImageController(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    private val imageView: ImageView,
    private val topRefreshLayout: View,
) {
    var isLoaded: Boolean = false
    var error: Throwable? = null
    var toolbarVisible: Boolean = false

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) = update()
        })
    }

    fun update() {
        val activity = context as? FragmentActivity ?: return
        // The cover counts only while the collapsed toolbar is hidden, its view is on screen and the image reached it.
        val coverShown = !toolbarVisible && isLoaded && error == null && imageView.isShown && topRefreshLayout.isAttachedToWindow
        activity.setLightStatusBars(!coverShown && !context.isNightMode())
    }
}
