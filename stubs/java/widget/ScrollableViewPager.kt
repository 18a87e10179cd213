// Stand-in for the DivKit renderer (not rebuilt): the pager of a tabs div.
package widget

import android.content.Context
import androidx.viewpager.widget.ViewPager

open class ScrollableViewPager(context: Context) : ViewPager(context)
