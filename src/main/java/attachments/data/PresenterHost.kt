/*
 * Pages through the device's images and videos in the media store, newest first. load runs each
 * query on the IO dispatcher from a main-thread scope. Back on the main thread, it either appends
 * the page or replaces the list, stores the whole list in the config and posts it to changes. The
 * accumulated list is written only there, so readers on the main thread see whole pages.
 */
package attachments.data

import android.content.ContentResolver
import android.content.ContentUris
import android.os.Build
import android.os.Bundle
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import app.config.AttachmentsConfig
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.base.utils.LiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loader.LoadMode
import query.QueryBuilder

/**
 * The chooser's gallery: pages of the device's images and videos, newest first, read from the
 * media store with [selection] (all images and videos when null). Each loaded list goes to
 * [changes] and into [mediaList], which the editor reads.
 */
class PresenterHost(
    val activity: FragmentActivity,
    val selection: QueryBuilder.Query?,
    val mediaList: AttachmentsConfig,
) {
    /**
     * MainScope runs on the main thread, so the list update after the IO query happens there.
     */
    val scope: CoroutineScope = MainScope()

    /**
     * Each post carries the whole accumulated list, not only the new page.
     */
    val changes = LiveEvent<List<FileInfo>>()

    /**
     * Replaced rather than changed in place, so lists already posted or stored keep their
     * contents.
     */
    private var files: List<FileInfo> = emptyList()

    /** Loads [limit] files from [offset] and joins them to the list as [mode] says. */
    fun load(offset: Int, limit: Int, mode: LoadMode) {
        scope.launch {
            val page = withContext(Dispatchers.IO) { query(offset, limit) }
            // With 40 files held and a 20-file page, AFTER gives 60; any other mode keeps only the
            // page.
            files = if (mode == LoadMode.AFTER) files + page else page
            mediaList.setItems(files)
            changes.post(files)
        }
    }

    /**
     * Returns an empty list when the resolver gives no cursor or the query matches nothing.
     */
    private fun query(offset: Int, limit: Int): List<FileInfo> {
        val contentUri = MediaStore.Files.getContentUri("external")
        // The loop reads columns by position in this order, so adding or moving a column means
        // changing those indices.
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.DURATION,
        )
        val where = selection?.selection ?: DEFAULT_SELECTION
        // A given selection with no mime types runs with no arguments.
        val args = selection?.mimeTypes ?: emptyArray()
        val order = "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
        val result = ArrayList<FileInfo>()
        // Newer platforms take the page as query arguments; older ones read it from the order.
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val queryArgs = Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, where)
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args)
                putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, order)
                putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            }
            activity.contentResolver.query(contentUri, projection, queryArgs, null)
        } else {
            // Before R the page rides on the sort order; limit 20, offset 40 gives "date_added
            // DESC LIMIT 20 OFFSET 40".
            activity.contentResolver.query(contentUri, projection, where, args, "$order LIMIT $limit OFFSET $offset")
        }
        // use closes the cursor even when reading a row throws.
        cursor?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                val mediaType = cursor.getInt(3)
                val uri: Uri = ContentUris.withAppendedId(
                    if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    },
                    id,
                )
                result += FileInfo(
                    uri,
                    cursor.getString(1),
                    cursor.getLong(2),
                    mediaType,
                    cursor.getString(4),
                    cursor.getInt(5),
                    cursor.getInt(6),
                    cursor.getLong(7),
                    cursor.getLong(8),
                )
            }
        }
        return result
    }

    private companion object {
        /**
         * Keeps only image and video rows of the Files table, leaving out audio and other files.
         */
        val DEFAULT_SELECTION = "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (" +
            "${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}, ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})"
    }
}
