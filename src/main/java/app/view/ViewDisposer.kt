/*
 * Keeps a DisposableHolder in each view's tag and disposes the holders across a whole view tree.
 */
package app.view

import android.view.View
import app.sequences.SequenceIterators
import app.viewtree.ViewTreeWalk

object ViewDisposer {
    /**
     * Creates and stores the holder on first access, so later calls on the same view return the
     * same instance.
     */
    fun getDisposables(view: View): DisposableHolder {
        var holder = view.getTag(2131362854) as DisposableHolder?
        if (holder == null) {
            holder = DisposableHolder()
            view.setTag(2131362854, holder)
        }
        return holder
    }

    /**
     * Visits each view the tree walk yields. Because getDisposables is used, views that had no
     * holder get an empty one attached.
     */
    fun disposeViewTree(rootView: View) {
        for (view in SequenceIterators.iterator(ViewTreeWalk(rootView, null))) {
            val disposables = getDisposables(view as View).disposables
            // Disposed in reverse order of registration.
            for (i in disposables.lastIndex downTo 0) {
                disposables[i].dispose()
            }
        }
    }
}
