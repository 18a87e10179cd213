package app.crop

import android.app.Activity
import android.graphics.Point
import android.view.LayoutInflater
import android.view.ViewGroup
import app.image4.ImageFetcher
import app.image4.LoadRequest
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.imageviewer.ZoomableImageView

/**
 * The image page of the attachments viewer: [fileInfo]'s image, decoded at most at display size,
 * in a zoomable view that fills the page.
 */
class ImagePageBrick(
    private val activity: Activity,
    private val imageFetcher: ImageFetcher,
    private val fileInfo: FileInfo,
) : CropPanel() {

    private var request: LoadRequest? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup): Any {
        val imageView = ZoomableImageView(container.context)
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return CropPanelCallback(imageView)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        val size = Point()
        activity.windowManager.defaultDisplay.getSize(size)
        val load = imageFetcher.load(fileInfo.uri.toString())
        load.imageRequest.targetWidth = size.x
        load.imageRequest.targetHeight = size.y
        load.whenDone { image -> (views() as CropPanelCallback).imageView.setImageBitmap(image.bitmap) }
        request = load
    }

    override fun onDestroyView() {
        // A late result must not reach views that are gone.
        request?.cancel()
        request = null
        super.onDestroyView()
    }
}
