/*
 * Records when this content provider is created: onCreate sets a volatile flag in the companion,
 * and startUptimeMillis holds the uptime taken when the companion is initialized. Other code can
 * read both values. The provider serves no data, because query, insert, delete, update and getType
 * each throw the exception that createUnsupported builds from the Uri.
 */
package com.yandex.rhythm

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.SystemClock
import errors.createUnsupported

/**
 * Пустой ContentProvider, нужен только для вызова кода в методе
 * [onCreate].
 */
internal class InternalContentProvider : ContentProvider() {
    /**
     * Returning true tells the system that the provider loaded.
     */
    override fun onCreate(): Boolean {
        created = true
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor = throw uri.createUnsupported("uri")

    override fun insert(uri: Uri, values: ContentValues?): Uri = throw uri.createUnsupported("uri")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        throw uri.createUnsupported("uri")

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): Int = throw uri.createUnsupported("uri")

    override fun getType(uri: Uri): String = throw uri.createUnsupported("uri")

    internal companion object {
        /**
         * Значение [SystemClock.uptimeMillis] в момент загрузки класса.
         */
        val startUptimeMillis: Long = SystemClock.uptimeMillis()

        /**
         * Становится `true` в [onCreate] провайдера.
         */
        @Volatile
        var created: Boolean = false
            // Only onCreate writes the flag, and @Volatile makes that write visible to readers on
            // other threads.
            private set
    }
}
