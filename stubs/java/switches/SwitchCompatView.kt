// Stand-in for the maker's view DSL (not available): the switch widget its factories build for
// SwitchCompat. Only the constructors the app calls.
package switches

import android.content.Context
import androidx.appcompat.widget.SwitchCompat

class SwitchCompatView : SwitchCompat {
    constructor(context: Context) : super(context)
    constructor(context: Context, defStyleAttr: Int) : super(context, null, defStyleAttr)
}
