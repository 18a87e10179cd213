package app.post3

import app.collections.dialogView
import com.yandex.rhythm.core.view.TextInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The owner of a business adds a product to a new post: the product screen makes it from a link
 * (`POST products`), and the published post (`POST posts`) carries it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@LazyApplication(LazyApplication.LazyLoad.ON)
class NewPostProductTest {

    @Test
    fun ownerPublishesAPostWithAProduct() {
        asOwner { run, backend, _ ->
            run.openFromBusinessButton(run.activity.getString(com.yandex.rhythm.R.string.posting_from_button_action))
            run.type("post_create_title_input", "https://shop.example/sale")
            run.type("post_create_description_input", "Boots of the season")
            run.pickFirstImage()

            run.tap("post_create_add_product_button")
            run.settle(1500)
            val input = run.dialogView("input_view") as? TextInputView ?: error(run.dump())
            // Text that is no link stays in the sheet and makes no product.
            input.text = "boots"
            run.dialogView("label")!!.performClick()
            run.settle(1000)
            assertTrue(backend.create.products.isEmpty() && input.isShown)
            input.text = "https://shop.example/boots"
            run.dialogView("label")!!.performClick()
            run.settle(2500)
            assertEquals(run.dump(), listOf("product1"), backend.create.products.keys.toList())

            run.tap("post_create_publish_button")
            run.settle(4000)
            val created = backend.feed.posts.first()
            assertEquals("Boots of the season", created.text)
            assertEquals(listOf("https://shop.example/boots"), created.products.map { it.url })
        }
    }
}
