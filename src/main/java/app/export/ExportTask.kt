/*
 * Exports edited media: for each item it looks up the saved edit state, renders the image, text
 * and finger-paint entities into an overlay bitmap, and then either draws that overlay onto the
 * decoded image (with optional crop and EXIF-aware mapping) or passes it with trim bounds to a
 * VideoTranscoder. run() walks the items in order and fills a map from each source to its output,
 * where null means no output. It posts progress and the final map through the listener's
 * controller. Progress counts 100 units per item. The cancelled flag is read between items; on
 * cancel, written outputs are deleted and a null result is posted.
 */
package app.export

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.util.Pair
import edits.EditState as EditorState
import edits.EditsStore as StateCache
import app.debug.Asserts
import app.exif.ExifUtils
import files.ExportFiles
import app.filters.ImageFilters
import app.image4.ImageFetcher
import app.image4.ImageListener
import app.image4.PostProductInfoInsertAdapter
import app.image4.ImageResult
import app.imageeditor.LetterboxMask
import app.json.PaintDecoder
import logging.Logger
import app.storage.StorageDirs
import app.text.EventDataFactory
import com.squareup.moshi.Moshi
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.common.model.FingerPaint
import com.yandex.attachments.common.model.Image
import com.yandex.attachments.common.model.Item
import com.yandex.attachments.common.model.TextStickerPayload
import com.yandex.attachments.common.ui.EntityState
import com.yandex.attachments.imageviewer.editor.Entity
import com.yandex.attachments.imageviewer.editor.FingerPaintEntity
import com.yandex.attachments.imageviewer.editor.SpriteEntity
import com.yandex.attachments.imageviewer.editor.TextEntity
import media.transcode.VideoTranscoder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt

/**
 * Does the whole export inside run(). listener must be set before run() reaches its end, because
 * it is read with !! there and whenever progress is posted; it is cleared at the end.
 */
class ExportTask(
    private val context: Context,
    private val imageLoader: ImageFetcher,
    private val moshi: Moshi,
    private val items: ArrayList<FileInfo>,
    var listener: ExportController.Listener?,
    private val skipRotation: Boolean,
    private val useTempDir: Boolean
) : Runnable {

    /**
     * Read only at the top of each item in run(), so an item already being processed finishes
     * before cancellation takes effect.
     */
    @JvmField
    @Volatile
    var cancelled: Boolean = false

    /**
     * Holds the pipeline of the video currently being transcoded; it is volatile so other threads
     * see the latest instance.
     */
    @JvmField
    @Volatile
    var transcoder: VideoTranscoder? = null
    /**
     * Each item is worth 100 units, so a posted percentage is units done * 100 / totalWork; with 3
     * items totalWork is 300, and the middle item at 50 posts (100 + 50) * 100 / 300 = 50.
     */
    private val totalWork = items.size * 100

    override fun run() {
        // A null value means the item produced no file; an item whose export dir could not be
        // obtained gets no entry at all.
        val results = HashMap<FileInfo, FileInfo?>()
        var totalProgress = 0
        for (fileInfo in items) {
            if (cancelled) {
                break
            }
            val file: File
            try {
                // Temp exports go under the app cache; otherwise videos go to the public Movies
                // dir and all other items to Pictures.
                file = if (useTempDir) {
                    File(context.cacheDir, "editor-temp")
                } else {
                    StorageDirs.getPublicDir(
                        context,
                        if (fileInfo.isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
                    )
                }
            } catch (e: IOException) {
                Logger.e(TAG, "Failed to get export dir", e)
                continue
            }

            if (!file.exists()) {
                file.mkdirs()
            }
            // The extension follows the written format: videos become mp4, JPEG sources stay JPEG
            // and every other image is written as PNG, matching the compress format and mime type
            // chosen later.
            val postfix = if (fileInfo.isVideo) {
                ".mp4"
            } else if ("image/jpeg" == fileInfo.mimeType) {
                ".jpg"
            } else {
                ".png"
            }
            val dstPath = File(file, EventDataFactory.withExtension(ExportFiles.generateName("upload"), postfix)).absolutePath
            // A missing edit state records a null result and moves on to the next item.
            val state = StateCache.getInstance().get(fileInfo)
            Asserts.assertNotNull(state, null)
            if (state == null) {
                results[fileInfo] = null
                continue
            }
            val processProgress = if (fileInfo.isVideo) {
                transcodeVideo(fileInfo, state, dstPath, results, totalProgress)
            } else {
                processImage(fileInfo, state, dstPath, results, totalProgress)
            }
            // Both handlers return 100 once they reach their end and 0 when they leave early, so
            // only those that reach the end advance the base for later items' progress.
            totalProgress += processProgress
        }

        val listener = this.listener!!
        val controller = listener.controller
        // On cancel, each output already written is removed by its URI path, and observers get a
        // null result instead of a partial map.
        if (cancelled) {
            for (fileInfo in results.values) {
                if (fileInfo != null) {
                    val file = File(fileInfo.uri.path!!)
                    file.delete()
                }
            }

            // The controller's task reference is cleared under the controller's lock before the
            // result is posted.
            synchronized(controller) {
                controller.task = null
            }
            controller.result.postValue(null)
        } else {
            val result = ExportResult()
            result.results = results
            synchronized(controller) {
                controller.task = null
            }
            controller.result.postValue(result)
        }

        this.listener = null
    }

    private fun transcodeVideo(
        fileInfo: FileInfo,
        state: EditorState,
        dstPath: String,
        results: HashMap<FileInfo, FileInfo?>,
        startProgress: Int
    ): Int {
        var composition: Bitmap? = null
        val transcoder: VideoTranscoder

        try {
            // Trim bounds from the edit state are scaled by 1000 and must not be negative; require
            // throws IllegalArgumentException, which lands in the first catch below.
            val start = state.trimStart * 1000L
            require(start >= 0) { "start timestamp should be equal or greater zero" }

            val end = state.trimEnd * 1000L
            require(end >= 0) { "start timestamp should be equal or greater zero" }

            val layerSize = state.keepSound

            // The overlay is rendered only when there are entities; otherwise a null composition
            // goes to the transcoder.
            composition = if (state.entities.isEmpty()) {
                null
            } else {
                renderComposition(state)
            }

            transcoder = VideoTranscoder(
                fileInfo.uri,
                dstPath,
                layerSize,
                composition,
                start,
                end,
                context
            )
            // Published through the volatile field before transcoding starts.
            this.transcoder = transcoder
        } catch (e: IllegalArgumentException) {
            Logger.e(TAG, "Cannot create transcoding pipeline", e)
            results[fileInfo] = null
            if (composition != null) {
                recycleBitmap(composition)
            }

            return 0
        } catch (ignore: RuntimeException) {
            Logger.e(TAG, "Cannot acquire system resources for transcoding", ignore)
            results[fileInfo] = null
            if (composition != null) {
                recycleBitmap(composition)
            }

            return 0
        }
        // Per-video progress is added to the base of finished items and scaled to a whole-run
        // percentage; the completion flag decides between recording the output and a null result.
        transcoder.listener = object : VideoTranscoder.Listener {

            override fun onProgress(progress: Int) {
                val totalProgress = (startProgress + progress) * 100 / totalWork
                listener!!.controller.progress.postValue(totalProgress)
            }

            override fun onTranscodeCompleted(success: Boolean) {
                if (success) {
                    recordOutput(fileInfo, results, dstPath)
                } else {
                    results[fileInfo] = null
                }
            }
        }
        // release() and the overlay recycle follow transcode() directly, so this code treats
        // transcode() as done with the overlay when it returns; 100 is returned whether or not the
        // transcode succeeded.
        transcoder.transcode()
        transcoder.release()
        if (composition != null) {
            recycleBitmap(composition)
        }

        return 100
    }

    private fun processImage(
        fileInfo: FileInfo,
        state: EditorState,
        dstPath: String,
        results: HashMap<FileInfo, FileInfo?>,
        startProgress: Int
    ): Int {
        val cropRect = state.cropRect
        // no processing needed
        if (state.entities.isEmpty() && cropRect == null) {
            // No file is written for this item and its result is null.
            results[fileInfo] = null
            return 0
        }

        try {
            val pair = loadBitmapWithOrientation(context, fileInfo.uri)
            val bitmap = pair.first
            val orientation = pair.second
            // Mirrored orientations count as their rotation here (TRANSPOSE as 90, FLIP_VERTICAL
            // as 180, TRANSVERSE as 270); FLIP_HORIZONTAL and normal give 0. For 90 and 270 the
            // upright width is the stored height.
            val rotation = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
                ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
                ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
                else -> 0
            }
            val rotated = rotation == 90 || rotation == 270

            // The overlay is rendered at the edit canvas size and scaled onto the photo further
            // down.
            val bigBitmap = renderComposition(state)
            val matrix = Matrix()

            var finalBitmap: Bitmap = bitmap

            if (cropRect != null) {
                val userCropRect = RectF(cropRect)
                if (!skipRotation) {
                    applyExifRotation(rotation, finalBitmap, matrix)
                    // cropRect is in upright coordinates, and the rotation matrix maps it into the
                    // stored pixel grid: with rotation 90 on a 400x300 bitmap, the upright crop
                    // (0,0)-(100,50) maps to (0,200)-(50,300), which is the region cut out.
                    matrix.mapRect(userCropRect)
                    finalBitmap = Bitmap.createBitmap(
                        finalBitmap,
                        userCropRect.left.roundToInt(),
                        userCropRect.top.roundToInt(),
                        userCropRect.width().roundToInt(),
                        userCropRect.height().roundToInt()
                    )

                    // The matrix is rebuilt for the cropped bitmap, since the translation in
                    // applyExifRotation depends on the bitmap's size.
                    matrix.reset()
                    applyExifRotation(rotation, finalBitmap, matrix)
                } else {
                    // With skipRotation, the crop, the crop-screen offset, rotation and scale, and
                    // the EXIF rotation and flips all go to ImageFilters, and its result receives
                    // no rotation mapping afterwards.
                    val margins = state.cropParams
                    val flipHorizontal = orientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL
                        || orientation == ExifInterface.ORIENTATION_FLIP_VERTICAL
                    val flipVertical = orientation == ExifInterface.ORIENTATION_TRANSVERSE
                        || orientation == ExifInterface.ORIENTATION_TRANSPOSE
                    finalBitmap = ImageFilters.applyFilters(
                        fileInfo,
                        finalBitmap,
                        userCropRect,
                        margins.offsetX,
                        margins.offsetY,
                        margins.rotation,
                        margins.scale,
                        rotation,
                        flipHorizontal,
                        flipVertical
                    )
                }
            } else if (!skipRotation) {
                applyExifRotation(rotation, finalBitmap, matrix)
            }

            // This scale makes the overlay as wide as the upright result: a stored 50x100 crop
            // with rotation 90 is 100 wide upright, so a 1000-wide overlay is drawn at 0.1.
            // preScale applies it before the rotation mapping, so sizing happens in upright space.
            val scale = when {
                rotated && !skipRotation -> finalBitmap.height
                else -> finalBitmap.width
            }.toFloat() / bigBitmap.width
            matrix.preScale(scale, scale)

            val canvas = Canvas(finalBitmap)

            val exifMatrix = Matrix()
            // The EXIF matrix is built from the bitmap as decoded, not the cropped one, and is
            // appended after the rotation mapping only when rotation is not skipped.
            ExifUtils.applyOrientation(orientation, bitmap, exifMatrix)
            if (!skipRotation) {
                matrix.postConcat(exifMatrix)
            }

            val paint = Paint()
            paint.isFilterBitmap = true

            // The overlay is drawn into the photo's own pixels with bitmap filtering; the canvas
            // is then detached from finalBitmap before that bitmap is compressed and recycled.
            canvas.drawBitmap(bigBitmap, matrix, paint)
            recycleBitmap(bigBitmap)
            canvas.setBitmap(null)

            val format = if ("image/jpeg" == fileInfo.mimeType) {
                Bitmap.CompressFormat.JPEG
            } else {
                Bitmap.CompressFormat.PNG
            }
            // The image is compressed fully into memory first, so its byte count is known and the
            // file write can report progress against it.
            val os = ByteArrayOutputStream()
            finalBitmap.compress(format, 100, os)
            recycleBitmap(finalBitmap)
            val finalBytes = os.toByteArray()
            val finalLength = finalBytes.size
            var bytesWritten = 0
            FileOutputStream(dstPath).use { outputStream ->
                ByteArrayInputStream(finalBytes).use { finalStream ->
                    val buffer = ByteArray(1024)
                    var read: Int
                    while ((finalStream.read(buffer)).also { read = it } > 0) {
                        bytesWritten += read
                        // Long math keeps bytesWritten * 100 from overflowing on large files;
                        // finalLength is non-zero here because the loop body runs only after a
                        // positive read. For a 4096-byte image, the first 1024-byte chunk gives
                        // 25.
                        val fileProgress = (bytesWritten * 100L / finalLength).toInt()
                        val totalProgress = (startProgress + fileProgress) * 100 / totalWork
                        listener!!.controller.progress.postValue(totalProgress)
                        outputStream.write(buffer, 0, read)
                    }
                }
            }

            // keep the source exif orientation for jpeg
            if (!skipRotation && "image/jpeg" == fileInfo.mimeType) {
                // The written pixels stay in the stored orientation, so copying the source tag
                // makes viewers rotate the export the same way; PNG outputs get no tag.
                val dstExif = ExifInterface(dstPath)
                dstExif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
                dstExif.saveAttributes()
            }

            recordOutput(fileInfo, results, dstPath)

            return 100
        } catch (e: IOException) {
            Logger.e(TAG, "Cannot process image", e)
            results[fileInfo] = null
            return 0
        }
    }

    private fun recordOutput(
        originFileInfo: FileInfo,
        results: HashMap<FileInfo, FileInfo?>,
        dstPath: String
    ) {

        val newFile = File(dstPath)
        // Temp-dir outputs are built with the mime type of the written format. Public outputs are
        // built from their file URI.
        if (useTempDir) {
            val outputMimeType = when {
                originFileInfo.isVideo -> "video/mp4"
                "image/jpeg" == originFileInfo.mimeType -> "image/jpeg"
                else -> "image/png"
            }
            results[originFileInfo] = ExportFiles.fromFile(context, outputMimeType, newFile)
        } else {
            results[originFileInfo] = ExportFiles.fromUri(context, Uri.fromFile(newFile))
        }
    }

    private fun renderComposition(state: EditorState): Bitmap {
        // The mask is sized to the edit canvas and fitted to the frame, so entities are drawn at
        // the positions they had in the editor.
        val view = LetterboxMask()
        val padding = state.canvasSize
        view.viewWidth = padding.width
        view.viewHeight = padding.height
        val imageWidth = view.imageWidth
        // fitImage is called with an image size only if the mask already reports one, and then
        // always with the frame size from the edit state.
        if (imageWidth != null)
            view.fitImage(imageWidth, view.imageHeight!!)

        view.fitImage(padding.frameWidth, padding.frameHeight)

        // Each entity state holds its Item as JSON, decoded here with Moshi; the payload type
        // picks the entity kind, and other payload types are dropped.
        val adapter = moshi.adapter(Item::class.java)

        val entities = view.entities
        // Inside this loop, state is the EntityState, which shadows the EditorState parameter.
        for (state in state.entities) {
            try {
                val item = adapter.fromJson(state.item)!!

                val payload = item.payload
                val entity = when (payload) {
                    is Image -> {
                        // load image synchronously
                        val reference = AtomicReference<ImageResult?>(null)
                        // fetch calls onStart at once and onResult when the bitmap is there, so
                        // the count of 2 holds the wait until the result. A failed load calls no
                        // onResult, so the wait ends after 30 seconds with a null reference and
                        // the sprite is skipped.
                        val latch = CountDownLatch(2)
                        val result = imageLoader.load(payload.url)
                        (result as PostProductInfoInsertAdapter).fetch(
                            null,
                            object : ImageListener() {

                                override fun onStart() {
                                    latch.countDown()
                                }

                                override fun onResult(result: ImageResult) {
                                    reference.set(result)
                                    latch.countDown()
                                }
                            }
                        )
                        latch.await(30, TimeUnit.SECONDS)
                        // The elvis continue also skips the entity when the result carries no
                        // bitmap.
                        SpriteEntity(reference.get()?.bitmap ?: continue)
                    }

                    is TextStickerPayload -> TextEntity().apply {
                        text = payload.text
                        textColor = payload.textColor
                        alignment = payload.textAlignment
                        textSize = payload.fontSize
                        alternativeColor = payload.bgColor
                        needBackground = payload.hasBackground
                        cornerRadius = payload.cornerRadius.toFloat()
                    }

                    is FingerPaint -> PaintDecoder.decode(payload.paintings).let(::FingerPaintEntity)

                    else -> null
                }
                // Each entity receives its editor transform and carries its payload before it is
                // added to the mask.
                if (entity != null) {
                    applyEntityTransform(entity, state)
                    entity.luggage = payload
                    entities.add(entity)
                }
            } catch (e: IOException) {
            } catch (e: InterruptedException) {
            }
        }

        // The mask is drawn onto a transparent full-canvas bitmap, and then the letterbox offset
        // is cut from each side: a 1080x1920 canvas with offsetX 0 and offsetY 240 yields
        // 1080x1440.
        val bitmap = Bitmap.createBitmap(view.viewWidth, view.viewHeight, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.argb(0, 0xFF, 0xFF, 0xFF))
        view.draw2(Canvas(bitmap))
        val bitmap2 = Bitmap.createBitmap(
            bitmap,
            view.offsetX.toInt(), view.offsetY.toInt(),
            bitmap.width - view.offsetX.toInt() * 2,
            bitmap.height - view.offsetY.toInt() * 2
        )
        // Entities are removed from the mask once they have been drawn.
        entities.clear()
        return bitmap2
    }

    companion object {

        private const val TAG = "ExportTask"

        @Throws(IOException::class)
        private fun loadBitmapWithOrientation(context: Context, uri: Uri): Pair<Bitmap, Int> {
            try {
                val orientation = ExifUtils.getOrientation(context, uri)
                val opts = BitmapFactory.Options()
                opts.inSampleSize = 1
                opts.inMutable = true
                opts.inPreferredConfig = Bitmap.Config.ARGB_8888
                val bitmap: Bitmap? = if ("file" == uri.scheme) {
                    BitmapFactory.decodeFile(uri.path, opts)
                } else {
                    val stream = context.contentResolver.openInputStream(uri)
                    stream?.use { BitmapFactory.decodeStream(it, null, opts) }
                }
                if (bitmap == null) {
                    throw IOException("Couldn't decode")
                }
                return Pair(bitmap, orientation)
            } catch (ignore: OutOfMemoryError) {
                throw IOException("Out of memory while decoding bitmap", ignore)
            }
        }

        private fun recycleBitmap(bitmap: Bitmap) {
            // Exceptions from recycle are only logged, so cleanup does not stop the export.
            try {
                bitmap.recycle()
            } catch (e: Exception) {
                Logger.e(TAG, "Unable to recycle bitmap", e)
            }
        }

        private fun applyEntityTransform(entity: Entity, state: EntityState) {
            // Translation, rotation and scale from the stored position are applied in that order.
            val pos = state.position
            entity.translate(pos.x, pos.y)
            entity.rotate(pos.rotate)
            entity.scale(pos.scale)
        }

        private fun applyExifRotation(rotation: Int, bitmap: Bitmap, matrix: Matrix) {
            // Builds the upright-to-stored mapping: preRotate(-rotation) acts on a point first,
            // and then the translation moves the result back into the bitmap. For 90 on a WxH
            // bitmap, upright (x, y) becomes (y, H - x); rotation 0 leaves the matrix unchanged.
            when (rotation) {
                90 -> matrix.preTranslate(0f, bitmap.height.toFloat())
                180 -> matrix.preTranslate(bitmap.width.toFloat(), bitmap.height.toFloat())
                270 -> matrix.preTranslate(bitmap.width.toFloat(), 0f)
            }
            matrix.preRotate(-rotation.toFloat())
        }
    }
}
