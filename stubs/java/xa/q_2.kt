// Stand-in for a shrunk DivKit class (not available): the input view, an EditText.
package xa

import android.content.Context
import android.widget.EditText

open class q_2(context: Context) : EditText(context)
