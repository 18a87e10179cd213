package viewer

import android.view.View

/** A pager of media pages. */
interface MediaViewer {

    /** One page of the viewer; it handles a tap on its view. */
    interface PageHolder {

        fun handleClick(view: View?)
    }
}
