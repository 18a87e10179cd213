// Stand-in for the maker's view DSL (not available): the plain view its factories build with a
// style attribute. Only the constructor the app calls.
package widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class StyledView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr)
