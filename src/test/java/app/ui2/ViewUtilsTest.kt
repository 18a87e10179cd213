/*
 * Checks focusAndShowKeyboard on a bare edit text: the keyboard shows once the view is laid out,
 * and after the user hides it, a later layout does not show it again.
 */
package app.ui2

import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ViewUtilsTest {

    @Test
    fun keyboardIsShownOnceWhenTheViewIsLaidOut() {
        val edit = AppCompatEditText(RuntimeEnvironment.getApplication())
        val imm = edit.context.getSystemService(InputMethodManager::class.java)!!
        // Called before any layout, so showing the keyboard has to wait for the layouts below.
        edit.focusAndShowKeyboard()
        edit.layout(0, 0, 100, 50)
        edit.layout(0, 0, 200, 50)
        assertTrue(shadowOf(imm).isSoftInputVisible)

        // The user hides the keyboard; a later layout change does not bring it back.
        imm.hideSoftInputFromWindow(edit.windowToken, 0)
        // A new size triggers another layout pass, which must not reopen the hidden keyboard.
        edit.layout(0, 0, 300, 50)
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }
}
