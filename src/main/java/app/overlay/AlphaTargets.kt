package app.overlay

import android.view.View

/** The views that one alpha animation fades together; a missing view is left out. */
class AlphaTargets(
    val imageView: View?,
    val textView: View?,
    val logoView: View?,
)
