package app.collections.post

import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Transaction

/**
 * Pending saves of posts to the top of favourites, kept until the server confirms them.
 */
sealed interface AddToTopEntity {

    @Entity(tableName = "add_to_top_posts")
    data class Online(
        @PrimaryKey @ColumnInfo(name = "id") val id: Long,
        @ColumnInfo(name = "post_id") val postId: String,
        @ColumnInfo(name = "subscription_id") val subscriptionId: String?,
    ) : AddToTopEntity
}

@Dao
interface AddToTopDao {

    /** The row id, or -1 when a row with this id is already stored. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addAddToTopEntity(entity: AddToTopEntity.Online): Long

    @Delete
    suspend fun deleteAddToTopById(entity: AddToTopEntity.Online)
}

/**
 * A post's favourite mark changed on this device and not yet confirmed by the server: the mark it
 * had before ([isFavourite]) and whether it is now added.
 */
@Entity(tableName = "favourite_posts", primaryKeys = ["post_id", "collection_id"])
data class FavouritePostEntity(
    @ColumnInfo(name = "post_id") val postId: String,
    @ColumnInfo(name = "subscription_id") val subscriptionId: String?,
    @ColumnInfo(name = "is_favourite") val isFavourite: Boolean,
    @ColumnInfo(name = "is_added") val isAdded: Boolean,
    /** Empty for the favourites collection itself, so the key stays non-null. */
    @ColumnInfo(name = "collection_id") val collectionId: String,
    @ColumnInfo(name = "is_marked_as_saved") val isMarkedAsSaved: Boolean = false,
) {
    companion object {
        fun create(
            postId: String,
            subscriptionId: String?,
            isFavourite: Boolean,
            isAdded: Boolean,
            collectionId: String?,
        ) = FavouritePostEntity(postId, subscriptionId, isFavourite, isAdded, collectionId.orEmpty())
    }
}

@Dao
interface FavouritePostsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favouritePost: FavouritePostEntity)

    /**
     * Stores the pending mark together with whether the post was shown as saved when it changed.
     */
    @Transaction
    suspend fun setPostState(favouritePost: FavouritePostEntity, isMarkedAsSaved: Boolean) {
        insert(favouritePost.copy(isMarkedAsSaved = isMarkedAsSaved))
    }

    @Query(
        "DELETE FROM favourite_posts WHERE post_id = :stubId AND is_favourite = :isFavourite " +
            "AND collection_id = :collectionId"
    )
    suspend fun removeFavouritePost(isFavourite: Boolean, stubId: String, collectionId: String)
}
