package com.yandex.passport.internal.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * The login SDK's provider. It is created only in the SDK's own process, so its creation marks
 * that process ([isInPassportProcess]). It serves no table data.
 */
class InternalProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        isInPassportProcess = true
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        @Volatile
        @JvmStatic
        var isInPassportProcess: Boolean = false
    }
}
