package editor

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image4.ImageFetcher
import app.image4.ImageListener
import app.image4.ImageResult
import app.image4.PostProductInfoInsertAdapter
import com.yandex.attachments.base.FileInfo

/**
 * The editor's strip of selected files: one square thumbnail per file, the current one fully
 * opaque and the others dimmed. A tap on a thumbnail goes to [listener].
 */
class EditorFilesAdapter(
    context: Context,
    private val imageFetcher: ImageFetcher,
    private val listener: Listener,
) : RecyclerView.Adapter<EditorFilesAdapter.FileViewHolder>() {

    fun interface Listener {
        fun onFileSelected(file: FileInfo)
    }

    private val thumbnailSize = (context.resources.displayMetrics.density * 48).toInt()

    var items: List<FileInfo> = emptyList()
        private set

    var current: FileInfo? = null
        private set

    fun setItems(files: List<FileInfo>, current: FileInfo?) {
        items = ArrayList(files)
        this.current = current
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val image = ImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(thumbnailSize, thumbnailSize)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return FileViewHolder(image)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = items[position]
        val image = holder.image
        // Cleared first so a recycled cell does not show the previous file while this one loads.
        image.setImageDrawable(null)
        image.alpha = if (file == current) 1f else 0.5f
        val request = imageFetcher.load((file.previewUri ?: file.uri).toString())
        request.imageRequest.targetWidth = thumbnailSize
        request.imageRequest.targetHeight = thumbnailSize
        request.prepare()
        (request as PostProductInfoInsertAdapter).fetch(image, object : ImageListener() {
            override fun onResult(result: ImageResult) = Unit
        })
        image.setOnClickListener { listener.onFileSelected(file) }
    }

    class FileViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
