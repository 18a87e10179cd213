/*
 * Type 0 writes optionName into an event builder under the name option_name and returns Unit,
 * while any other type returns a CreatePostState copy with optionName set.
 */
package bottomsheet.alert

import analytics.EventBuilder
import com.yandex.rhythm.business.post.create.CreatePostState

// Shared function object; [type] selects which behaviour runs.
class OptionNameReporter(val optionName: String, val type: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? =
        when (type) {
            0 -> {
                (value as EventBuilder).put(optionName, "option_name")
                Unit
            }

            else -> (value as CreatePostState).copy(optionName = optionName)
        }

}
