/*
 * Declares the Room database and its DAO accessors, which Room implements for the concrete
 * database.
 */
package com.yandex.rhythm.db

import app.collections.dao.BusinessProfileDao
import app.collections.dao.LocalSubscriptionDao
import app.collections.dao.CollectionDao2
import app.collections.dao.FeedStore
import androidx.room.RoomDatabase
import app.collections.post.AddToTopDao
import app.collections.post.FavouritePostsDao

abstract class Database : RoomDatabase() {
    abstract fun localSubscriptionDao(): LocalSubscriptionDao

    abstract fun collectionDao(): CollectionDao2

    abstract fun businessProfileDao(): BusinessProfileDao

    abstract fun feedDao(): FeedStore

    abstract val addToTopDao: AddToTopDao

    abstract val favouritePostsDao: FavouritePostsDao

    /** The posts' favourite marks live in the feed store ([FeedStore.addRemovePostId]). */
    val postIdsDao: FeedStore get() = feedDao()
}
