/*
 * A ContentProvider under the MediaStore authority that serves the files in the companion's images
 * list as gallery rows. install writes PNGs, or one fake clip, to the app's external DCIM folder
 * and appends them to the shared lists. It registers each file's content URI with the resolver
 * shadow, then sets up the provider. Row ids are list positions plus one, and queries walk the
 * list backwards, so the last file installed comes first. The companion lists are process-wide and
 * the code here only appends, so ids keep counting across install calls.
 */
package app.post3

import android.Manifest
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The device's media store as the chooser's gallery reads it (test host, not app code): the images
 * that [Gallery.install] makes, newest first, with their columns, types and contents.
 */
class Gallery : ContentProvider() {
    override fun onCreate() = true

    /**
     * Offset and limit come from the Bundle; a null Bundle, as the five-argument overload passes,
     * means all rows from the start.
     */
    override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val offset = queryArgs?.getInt(ContentResolver.QUERY_ARG_OFFSET, 0) ?: 0
        val limit = queryArgs?.getInt(ContentResolver.QUERY_ARG_LIMIT, Int.MAX_VALUE) ?: Int.MAX_VALUE
        val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME)
        val cursor = MatrixCursor(columns)
        // A numeric last segment, as in a single-item URI, selects one row; a non-numeric segment
        // gives null and keeps every row.
        val id = uri.lastPathSegment?.toIntOrNull()
        // With three images, indices 0, 1, 2 reversed give ids 3, 2, 1; offset 1 and limit 1 then
        // leave only id 2.
        images.withIndex().reversed().filter { id == null || it.index + 1 == id }.drop(offset).take(limit).forEach { (i, file) ->
            cursor.addRow(columns.map<String, Any?> { column ->
                when (column) {
                    MediaStore.MediaColumns._ID -> i + 1L
                    MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                    MediaStore.MediaColumns.SIZE -> file.length()
                    MediaStore.Files.FileColumns.MEDIA_TYPE ->
                        if (file in videos) MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO else MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    MediaStore.MediaColumns.MIME_TYPE -> typeOf(file)
                    MediaStore.Video.VideoColumns.DURATION -> if (file in videos) 3000L else null
                    // Every row reports the width of the latest install, even for files an earlier
                    // call made at another width.
                    MediaStore.MediaColumns.WIDTH -> width
                    MediaStore.MediaColumns.HEIGHT -> SIZE
                    // Grows with the index, so it agrees with the newest-first order.
                    MediaStore.MediaColumns.DATE_ADDED -> 1_700_000_000L + i
                    else -> null
                }
            }.toTypedArray())
        }
        return cursor
    }

    /**
     * Selection, its arguments and sortOrder are ignored; rows keep the newest-first order.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
        query(uri, projection, null as Bundle?, null)

    /**
     * The id maps back to a list position by subtracting one; a non-numeric or out-of-range
     * segment throws.
     */
    override fun getType(uri: Uri) = typeOf(images[uri.lastPathSegment!!.toInt() - 1])

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(images[uri.lastPathSegment!!.toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        const val SIZE = 640
        val images = mutableListOf<File>()
        /** The files of [images] that are videos. */
        val videos = mutableSetOf<File>()
        var width = SIZE

        private fun typeOf(file: File) = if (file in videos) "video/mp4" else "image/png"

        /**
         * Makes [count] images of one colour each, [width] x [SIZE], as photos taken on the device, and serves them;
         * with [video], one clip of that size instead (its bytes are no real stream: Robolectric has no codecs).
         */
        fun install(count: Int, width: Int = SIZE, video: Boolean = false) {
            this.width = width
            val dir = RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM")!!
            if (video) {
                val file = File(dir, "clip.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
                images += file
                videos += file
                // After the append, images.size equals the id query gives this file, so the
                // registered URI matches its row.
                shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(
                    ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, images.size.toLong()),
                ) { file.inputStream() }
            }
            // count is ignored when video is set, so a video install adds exactly one file.
            if (!video) repeat(count) { n ->
                val bitmap = Bitmap.createBitmap(width, SIZE, Bitmap.Config.ARGB_8888)
                // Red steps by 40 per image (0, 40, 80 for three), so the files differ in colour.
                bitmap.eraseColor(Color.rgb(40 * n, 120, 200))
                val file = File(dir, "photo$n.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
                // As with the clip, images.size now equals this file's row id.
                images += file
                // Its content as the app reads it (Robolectric's file descriptors do not close on JDK 17).
                shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images.size.toLong()),
                ) { file.inputStream() }
            }
            // The provider keeps its state in the companion, so it serves every file installed so
            // far, not just this call's.
            Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        }

        /** The user lets the app read the gallery (and, with [camera], take photos). */
        fun grant(camera: Boolean = false) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            *listOfNotNull(Manifest.permission.CAMERA.takeIf { camera }).toTypedArray(),
        )
    }
}
