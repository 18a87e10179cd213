/*
 * Function object whose kind picks the job: 0 returns a copy of the category state holding the new
 * category, while any other kind adds the value to an event builder and returns Unit.
 */
package app.post3

import com.yandex.rhythm.business.post.create.CreatePostCategoryState
import analytics.EventBuilder

internal class CategoryAction(
    private val value: String,
    private val kind: Int) : (Any) -> Any {

    override fun invoke(it: Any): Any =
        when (kind) {

            0 -> (it as CreatePostCategoryState).copy(category = value)

            else -> {
                (it as EventBuilder).put(value, "category")
                Unit
            }
        }
}
