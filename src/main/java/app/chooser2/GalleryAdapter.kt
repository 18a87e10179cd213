/*
 * Binds a RecyclerView of fixed square tiles whose kind comes from the entries of items. Each
 * entry's type ordinal is its view type, and every holder gets the same frame with an image and a
 * check box that cannot be clicked. Binding first resets the image, background, check box,
 * visibility and click listener, because holders are reused across tile kinds. Selection is read
 * from SelectionHolder at bind time and again on each tap. The adapter itself only reports the tap
 * to its listener and redraws that tile. BusyIndicator and setItems only ask for redraws; neither
 * of them changes items.
 */
package app.chooser2

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.chooser.permission.BatteryStateProvider
import app.image4.ImageFetcher
import app.image4.ImageListener
import app.image4.ImageResult
import app.image4.PostProductInfoInsertAdapter
import callbacks.CallbackHolder
import com.facebook.SelectionHolder
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.base.config.UiConfiguration
import picker.MenuConfig

/**
 * The chooser's strip of gallery tiles: an optional camera tile first, then one square tile per
 * image or video (null entries keep the positions of other files and show nothing), or grey
 * placeholders while the files load. A tap on a file selects or deselects it through [listener];
 * while [options] are disabled a tap only selects. Selected files show a ticked box.
 */
class GalleryAdapter(
    context: Context,
    private val imageFetcher: ImageFetcher,
    private val listener: SelectionListener,
    private val cameraClick: Runnable,
    private val galleryClick: Runnable,
    private val closeClick: Runnable,
    private val permissions: BatteryStateProvider,
    private val menuConfig: MenuConfig?,
    private val uiConfig: UiConfiguration,
    private val callbackHolder: CallbackHolder,
) : RecyclerView.Adapter<GalleryAdapter.TileHolder>() {

    /**
     * Which method a tap calls depends on whether SelectionHolder's selected files held the file
     * at tap time. The tile is redrawn right after the call, so its tick shows the selection as it
     * stands then.
     */
    interface SelectionListener {
        fun onFileSelected(item: FileInfo)

        fun onFileDeselected(item: FileInfo)
    }

    /**
     * file is read only for IMAGE and VIDEO tiles, where a null file throws on binding. The enum
     * ordinal doubles as the view type, so reordering the entries changes the view type numbers.
     */
    class GalleryItem(val type: ItemType, val file: FileInfo?) {
        enum class ItemType { CAMERA, IMAGE, VIDEO, STUB }
    }

    /**
     * While enabled is false, file tiles hide their check box and every tap calls onFileSelected.
     */
    class Options {
        var enabled = true
    }

    /** Shows the camera tile only while it is set; the chooser sets it while nothing is selected. */
    inner class BusyIndicator {
        /**
         * Starts true, so a camera tile can show before setVisible is first called.
         */
        var visible = true
            private set

        fun setVisible(visible: Boolean) {
            // An unchanged value skips the redraw.
            if (this.visible == visible) return
            this.visible = visible
            // Only position 0 can hold the camera tile, so only it is redrawn. With no camera tile
            // nothing needs redrawing.
            if (hasCamera()) notifyItemChanged(0)
        }
    }

    val options = Options()
    val busyIndicator = BusyIndicator()
    /**
     * The tiles in display order. Callers change this list directly and must notify the adapter
     * themselves.
     */
    val items = ArrayList<GalleryItem?>()

    /** The selection last shown; applied again whenever the list is rebuilt. */
    var pendingFiles: List<FileInfo>? = null
        /**
         * Copied in setItems, so later changes to the caller's list do not reach it.
         */
        private set

    /**
     * 96 dp in pixels, truncated toward zero; at density 2.75 this is 264 px. Used both for the
     * tile size and for the image request size.
     */
    private val tileSize = (context.resources.displayMetrics.density * 96).toInt()

    /**
     * An empty list or a null first entry gives false.
     */
    fun hasCamera(): Boolean = items.isNotEmpty() && items[0]?.type == GalleryItem.ItemType.CAMERA

    /** Whether the list holds a tile that is not a file (the camera tile). */
    fun hasExtraItem(): Boolean = hasCamera()

    /** Shows [selected] as the ticked files. */
    fun setItems(selected: List<FileInfo>) {
        pendingFiles = ArrayList(selected)
        // Rebinds every tile, and each file tile rereads its tick from SelectionHolder.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Null entries get view type -1. All types share one layout, so the view type only keeps
     * holders apart in the pool.
     */
    override fun getItemViewType(position: Int): Int = items[position]?.type?.ordinal ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder {
        val context = parent.context
        val tile = FrameLayout(context)
        tile.layoutParams = RecyclerView.LayoutParams(tileSize, tileSize)
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        tile.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val check = CheckBox(context)
        // Not clickable, so taps on the box fall through to the tile's click listener.
        check.isClickable = false
        check.setBackgroundResource(uiConfig.checkBackground)
        tile.addView(check, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        return TileHolder(tile, image, check)
    }

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val item = items[position]
        val image = holder.image
        // Every field a kind may set is reset here, because the holder may last have shown another
        // kind.
        image.setImageDrawable(null)
        image.setBackgroundColor(Color.TRANSPARENT)
        holder.check.visibility = View.GONE
        holder.itemView.visibility = View.VISIBLE
        holder.itemView.setOnClickListener(null)
        when (item?.type) {
            // A null entry keeps its position in the list but shows nothing.
            null -> holder.itemView.visibility = View.GONE
            GalleryItem.ItemType.STUB -> image.setBackgroundColor(Color.LTGRAY)
            GalleryItem.ItemType.CAMERA -> {
                // Shown only while the busy indicator is set and camera permission is granted.
                holder.itemView.visibility = if (busyIndicator.visible && permissions.isCameraGranted) View.VISIBLE else View.GONE
                image.scaleType = ImageView.ScaleType.CENTER
                image.setImageResource(android.R.drawable.ic_menu_camera)
                holder.itemView.setOnClickListener { cameraClick.run() }
            }
            GalleryItem.ItemType.IMAGE, GalleryItem.ItemType.VIDEO -> {
                val file = item.file!!
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                // The preview URI is preferred, falling back to the file's own URI, and the
                // request is sized to one tile.
                val request = imageFetcher.load((file.previewUri ?: file.uri).toString())
                request.imageRequest.targetWidth = tileSize
                request.imageRequest.targetHeight = tileSize
                request.prepare()
                (request as PostProductInfoInsertAdapter).fetch(image, object : ImageListener() {
                    override fun onResult(result: ImageResult) = Unit
                })
                val selected = SelectionHolder.getInstance().selectedFiles.contains(file)
                holder.check.visibility = if (options.enabled) View.VISIBLE else View.GONE
                holder.check.isChecked = selected
                holder.itemView.setOnClickListener {
                    // With options enabled, tapping a selected file deselects it and tapping any
                    // other file selects it. With options disabled, every tap selects, even when
                    // the file is already selected.
                    if (!options.enabled || !SelectionHolder.getInstance().selectedFiles.contains(file)) {
                        listener.onFileSelected(file)
                    } else {
                        listener.onFileDeselected(file)
                    }
                    // The position is read at tap time rather than at bind, since the tile may
                    // have moved since it was bound.
                    notifyItemChanged(holder.bindingAdapterPosition)
                }
            }
        }
    }

    class TileHolder(view: View, val image: ImageView, val check: CheckBox) : RecyclerView.ViewHolder(view)
}
