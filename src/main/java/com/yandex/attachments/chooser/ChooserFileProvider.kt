/*
 * Serves files to other apps as a content provider. FileResolver maps each incoming Uri to a File;
 * query reports that file's display name and size, getType guesses a MIME type from the Uri's
 * extension, and openFile returns a descriptor whose access bits come from the mode string.
 * Insert, update and delete always throw, and every overridden entry point is final.
 */
package com.yandex.attachments.chooser

import delegates.ProviderDelegate
import files.FileResolver
import files.PathStrategyFactory
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.FileNotFoundException
import java.util.Locale

public open class ChooserFileProvider(
    delegate: ProviderDelegate = ProviderDelegate,
    pathStrategyFactory: PathStrategyFactory = PathStrategyFactory,
) : ContentProvider() {

  val fileResolver = FileResolver()

  final override fun onCreate(): Boolean = true

  final override fun query(
      uri: Uri,
      projection: Array<out String>?,
      selection: String?,
      selectionArgs: Array<out String>?,
      sortOrder: String?,
  ): Cursor? {
    // A null projection means the caller gets every column this provider knows, DISPLAY_NAME and
    // SIZE.
    val projectionToUse = projection ?: DEFAULT_PROJECTION
    // An unresolvable Uri yields a null cursor rather than an exception, unlike openFile.
    val file = fileResolver.resolveFile(context, uri) ?: return null

    // Collect the supported requested columns and their values for the file
    val columns = ArrayList<String>(projectionToUse.size)
    val values = ArrayList<Any>(projectionToUse.size)
    // Unknown column names are skipped, so the cursor has only supported columns, in request
    // order; e.g. projection [SIZE, "_data"] gives the single column SIZE holding the file length.
    for (fieldName in projectionToUse) {
      when (fieldName) {
        OpenableColumns.DISPLAY_NAME -> {
          columns.add(OpenableColumns.DISPLAY_NAME)
          values.add(file.name)
        }
        OpenableColumns.SIZE -> {
          columns.add(OpenableColumns.SIZE)
          values.add(file.length())
        }
      }
    }

    // Construct a MatrixCursor with the results
    val cursor = MatrixCursor(columns.toTypedArray())
    // Exactly one row is added, for the single resolved file.
    cursor.addRow(values)
    return cursor
  }

  final override fun getType(uri: Uri): String? {
    // Lowercasing lets an extension such as JPG match the lowercase table entry; a missing or
    // unknown extension makes getType return null.
    val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString().lowercase(Locale.getDefault()))
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
  }

  final override fun insert(uri: Uri, values: ContentValues?): Uri? {
    throw UnsupportedOperationException("No external inserts")
  }

  final override fun update(
      uri: Uri,
      values: ContentValues?,
      selection: String?,
      selectionArgs: Array<out String>?,
  ): Int {
    throw UnsupportedOperationException("No external updates")
  }

  final override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
    throw UnsupportedOperationException("No external deletes")
  }

  @Throws(FileNotFoundException::class)
  final override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
    val file = fileResolver.resolveFile(context, uri)

    // A null resolution, a missing path or a directory all surface as FileNotFoundException
    // carrying the Uri.
    if (file == null || !file.exists() || !file.isFile) {
      throw FileNotFoundException("$uri")
    }
    // For example, "wt" becomes write-only plus truncate plus create, while any other string such
    // as "x" throws IllegalArgumentException.
    val modeBits: Int =
        when (mode) {
          "r" -> ParcelFileDescriptor.MODE_READ_ONLY
          "w",
          "wt" ->
              ParcelFileDescriptor.MODE_WRITE_ONLY or
                  ParcelFileDescriptor.MODE_TRUNCATE or
                  ParcelFileDescriptor.MODE_CREATE
          "wa" ->
              ParcelFileDescriptor.MODE_WRITE_ONLY or
                  ParcelFileDescriptor.MODE_CREATE or
                  ParcelFileDescriptor.MODE_APPEND
          "rw" ->
              ParcelFileDescriptor.MODE_READ_WRITE or
                  ParcelFileDescriptor.MODE_CREATE
          "rwt" ->
              ParcelFileDescriptor.MODE_READ_WRITE or
                  ParcelFileDescriptor.MODE_CREATE or
                  ParcelFileDescriptor.MODE_TRUNCATE
          else -> throw IllegalArgumentException("Invalid mode: $mode")
        }
    return ParcelFileDescriptor.open(file, modeBits)
  }

  companion object {

    val DEFAULT_PROJECTION =
        arrayOf(
            OpenableColumns.DISPLAY_NAME,
            OpenableColumns.SIZE,
        )
  }
}
