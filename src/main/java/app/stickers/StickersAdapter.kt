/*
 * Binds a flat list of sticker items to a grid of StickerViewHolder cells. Every holder shares the
 * adapter's ImageFetcher and one selected event. Image payloads are loaded into a square target
 * and become clickable, so a tap posts the item to selected. Finger-paint and text payloads are
 * blanked and made unclickable. StickersFragment replaces items and calls notifyDataSetChanged.
 */
package app.stickers

import com.yandex.rhythm.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image4.ImageFetcher
import android.widget.ImageView
import app.image4.ImageListener
import app.image4.ImageResult
import app.image4.PostProductInfoInsertAdapter
import com.yandex.attachments.base.utils.LiveEvent
import com.yandex.attachments.common.model.Date
import com.yandex.attachments.common.model.FingerPaint
import com.yandex.attachments.common.model.Image
import com.yandex.attachments.common.model.Item
import com.yandex.attachments.common.model.TextStickerPayload

class StickersAdapter(
        private val imageManager: ImageFetcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list reports zero items, so binding never reaches the !! below until a list is set.
     */
    var items: List<Item>? = null
    /**
     * One event is shared by all holders, so observers receive taps from any cell.
     */
    val selected: LiveEvent<Item> = LiveEvent()

    override fun getItemCount(): Int {
        return this.items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder builds only StickerViewHolder.
        val h = holder as StickerViewHolder
        val item = this.items!![position]
        val payload = item.payload
        when (payload) {
            is Image -> {
                val image = h.stickerImage
                // Clears the drawable first so a recycled cell does not show the previous sticker
                // while the new one loads.
                image.setImageDrawable(null)
                val creator = h.imageManager.load(payload.url)
                val arrangement = creator.imageRequest
                // Width and height both use imageSize, which makes the request square and combines
                // with CENTER_INSIDE.
                arrangement.targetWidth = h.imageSize
                arrangement.targetHeight = h.imageSize
                image.scaleType = ImageView.ScaleType.CENTER_INSIDE
                creator.prepare()
                (creator as PostProductInfoInsertAdapter).fetch(image, object : ImageListener() {
                    // The listener ignores the result.
                    override fun onResult(result: ImageResult) = Unit
                })
                // Each bind installs a new kind-0 handler carrying this item, replacing the
                // listener from the cell's last use.
                image.setOnClickListener(ClickHandler(h, 0, item))
            }
            is Date -> throw RuntimeException("Not supported yet")
            is FingerPaint -> {
                // Clearing both the image and the click keeps a recycled cell from showing or
                // selecting an earlier sticker.
                h.stickerImage.setImageDrawable(null)
                h.stickerImage.setOnClickListener(null)
            }
            is TextStickerPayload -> {
                h.stickerImage.setImageDrawable(null)
                h.stickerImage.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The false argument is attachToRoot. RecyclerView adds the view itself.
        return StickerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.bricka_attach_editor_stickers_item, parent, false),
                imageManager,
                selected
        )
    }
}
