package com.yandex.rhythm.db

import app.collections.dao.BusinessProfileDao
import app.collections.dao.CollectionDao
import app.collections.dao.CollectionDao2
import app.collections.dao.FeedStore
import room.RoomDatabase

/**
 * Room database entry point. Each method returns the DAO or store for one table group.
 */
abstract class Database : RoomDatabase() {
    abstract fun collections(): CollectionDao

    abstract fun collectionDao(): CollectionDao2

    abstract fun businessProfileDao(): BusinessProfileDao

    abstract fun feedStore(): FeedStore
}
