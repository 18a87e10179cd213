package constraints

import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.model.TextInputConstraint

/**
 * Checks an input text against one constraint of the text input screen: [validate] gives the
 * constraint's error text when the text breaks it, null when it passes.
 */
interface ConstraintItem {
    fun validate(text: String): Text?
}

/** Fails when the text is shorter than the minimum length. */
class MinLengthItem(private val constraint: TextInputConstraint.MinLength) : ConstraintItem {
    override fun validate(text: String): Text? =
        constraint.errorText.takeIf { text.length < constraint.minLength }
}

/** Fails when the text is empty. */
class NotEmptyItem(private val constraint: TextInputConstraint.NotEmpty) : ConstraintItem {
    override fun validate(text: String): Text? =
        constraint.errorText.takeIf { text.isEmpty() }
}

/** Fails when the text is longer than the maximum length. */
class MaxLengthItem(private val constraint: TextInputConstraint.MaxLength) : ConstraintItem {
    override fun validate(text: String): Text? =
        constraint.errorText.takeIf { text.length > constraint.maxLength }
}
