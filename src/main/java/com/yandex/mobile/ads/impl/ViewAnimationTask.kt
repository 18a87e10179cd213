package com.yandex.mobile.ads.impl

import android.view.View
import java.lang.ref.WeakReference

/**
 * Animates a view when run; the view is held weakly, so a task still queued after the view has
 * gone does nothing.
 */
internal class ViewAnimationTask<V : View>(
    view: V,
    private val animator: AnimatorController<V>,
) : Runnable {

    private val viewReference = WeakReference(view)

    override fun run() {
        viewReference.get()?.let(animator::animate)
    }
}
