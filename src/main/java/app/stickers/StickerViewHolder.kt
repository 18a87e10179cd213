/*
 * Holds one sticker cell for StickersAdapter, with the shared image loader and selection event. It
 * also caches the cell's image view and pixel size.
 */
package app.stickers

import com.yandex.rhythm.R
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image4.ImageFetcher
import com.yandex.attachments.base.utils.LiveEvent
import com.yandex.attachments.common.model.Item

class StickerViewHolder(
        item: View,
        public val imageManager: ImageFetcher,
        public val selected: LiveEvent<Item>
)
    : RecyclerView.ViewHolder(item) {

    /**
     * The !! fails when the holder is built if the layout lacks the sticker view.
     */
    public val stickerImage: ImageView = item.findViewById<ImageView>(R.id.id_sticker)!!
    /**
     * Read once per holder and used as both the target width and height of image requests.
     */
    public val imageSize: Int = item.resources.getDimensionPixelSize(R.dimen.bricka_attach_editor_sticker_size)
}
