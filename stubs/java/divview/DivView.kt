// Stand-in for the DivKit renderer (not rebuilt): the view that shows a div.
package divview

import android.content.Context
import android.widget.FrameLayout

open class DivView(context: Context) : FrameLayout(context)
