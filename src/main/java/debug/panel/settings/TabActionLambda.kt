/*
 * A function object whose mode picks one of four unrelated jobs: a lazy-list content-type lookup,
 * a response parse, a text-field commit, or a completion callback. receiver and argument are cast
 * to whatever that mode needs, and a mismatch throws ClassCastException. The secondary constructor
 * drops its middle string and fixes mode 1.
 */
package debug.panel.settings

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.enums.EnumEntries

class TabActionLambda(
    private val receiver: Any?,
    private val mode: Int,
    private val argument: Any?,
) : Function1<Any?, Any?> {
    constructor(
        client: com.yandex.passport.internal.network.client.b_2,
        ignored: String,
        argument: String,
    ) : this(client, 1, argument)

    override fun invoke(it: Any?): Any? {
        return when (mode) {
            // Content type of a list item.
            0 -> {
                val index = (it as Number).toInt()
                // Looks up the entry at the list index and hands it to receiver, which must be a
                // NullLambda, so the result is always null.
                val entry = (argument as EnumEntries<*>)[index]
                (receiver as NullLambda).invoke(entry)
            }
            // Parses a network response, wrapping parse failures into a single exception type.
            1 -> {
                val response = it as cj.B_2
                val client = receiver as com.yandex.passport.internal.network.client.b_2
                val value = argument as String
                val parser = client.d_4
                // Both caught exception types are rethrown as one type carrying only the original
                // message, not the exception itself.
                try {
                    parser.f(response, value)
                } catch (e: com.yandex.passport.internal.network.exception.b_2) {
                    throw com.yandex.passport.internal.network.exception.c_2(e.message)
                } catch (e: com.yandex.passport.internal.network.exception.g_2) {
                    throw com.yandex.passport.internal.network.exception.c_2(e.message)
                }
            }
            // Commits text into a text field.
            2 -> {
                val text = it as AnnotatedString
                val state = receiver as j0.W_2
                val session = state.e
                val onValueChange = state.t
                // When e is set, a FinishComposingTextCommand then a CommitTextCommand with cursor
                // position 1 (cursor after the inserted text) go through d.a. The result is sent
                // both to e.a and onValueChange.
                if (session != null) {
                    val value = state.d.a(listOf(FinishComposingTextCommand(), CommitTextCommand(text, 1)))
                    session.a(null, value)
                    onValueChange(value)
                } else {
                    // Without e, the whole field is replaced by the text with the cursor at its
                    // end; for "abc" the range is 3..3.
                    onValueChange(TextFieldValue(text.text, TextRange(text.text.length, text.text.length)))
                }
                true
            }
            // Completion handler.
            else -> {
                // The Throwable is only cast, and argument runs just when c() returns false.
                it as Throwable?
                if (!(receiver as r0.i1_2).c()) {
                    (argument as Function0<*>).invoke()
                }
                Unit
            }
        }
    }
}
