// Stand-in for the maker's layout DSL (not available): the text input binder's value callback,
// which hands the input's value to the layout's variable. Only the members that the app calls.
package input

import java.io.Serializable

interface InputBinder {
    fun interface ValueCallback : Serializable {
        operator fun invoke(value: String)
    }
}
