package feed.decoration

import androidx.recyclerview.widget.RecyclerView
import app.AppRun
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The linear home feed centres its first post's media in the list: on a tall screen the first row
 * gets a top offset of half the height that its 3:4 media leaves free, and the next row none of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w320dp-h800dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class PostCenteringTest {

    @Test
    fun firstPostIsCentredInTheList() {
        BackendServer().use { backend ->
            AppRun(backend, "https://yandex.ru/rhythm/feed").use { run ->
                run.settleUntil { (run.find("feedList") as? RecyclerView)?.run { childCount > 1 && getChildAdapterPosition(getChildAt(0)) == 0 } == true }
                val list = run.find("feedList") as RecyclerView
                val layoutManager = list.layoutManager!!
                val listHeight = list.height - list.paddingTop - list.paddingBottom
                val mediaHeight = list.width * 4 / 3
                assert(listHeight > mediaHeight) { run.dump() }
                val first = list.getChildAt(0)
                assertEquals(0, list.getChildAdapterPosition(first))
                assertEquals((listHeight - mediaHeight) / 2, layoutManager.getTopDecorationHeight(first))
                assert(layoutManager.getTopDecorationHeight(list.getChildAt(1)) < (listHeight - mediaHeight) / 2)
            }
        }
    }
}
