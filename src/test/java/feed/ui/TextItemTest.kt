package feed.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.yandex.rhythm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextItemTest {

    @Test
    fun emptyStateTextIsShownOnceAndHidden() {
        val frame = FrameLayout(RuntimeEnvironment.getApplication())
        val item = TextItem(R.string.feed_region_unavailable, compact = false)

        item.show(frame)
        item.hide(frame)
        item.show(frame)

        assertEquals(1, frame.childCount)
        val text = frame.findViewById<TextView>(R.id.container_simple_text)
        assertEquals(View.VISIBLE, text.visibility)
        assertEquals(frame.context.getString(R.string.feed_region_unavailable), text.text.toString())

        item.hide(frame)
        assertEquals(View.GONE, text.visibility)
    }
}
