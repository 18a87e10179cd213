package com.yandex.passport.internal.database

/**
 * The statement that the diary module builds over the shared [DatabaseHelper]. No file runs it
 * yet, so it only keeps the helper.
 */
class ClearHiddenStatement(val databaseHelper: DatabaseHelper)
