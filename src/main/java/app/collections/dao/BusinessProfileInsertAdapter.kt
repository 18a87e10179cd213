/*
 * Writes BusinessProfileEntity rows into business_profiles for Room's insert calls, binding each
 * field to its placeholder in column order, from 1 to 18.
 */
package app.collections.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import pkg.business.BusinessProfileEntity

/** A profile seen again replaces the stored one. */
class BusinessProfileInsertAdapter(database: RoomDatabase, @Suppress("UNUSED_PARAMETER") variant: Int) :
    EntityInsertionAdapter<BusinessProfileEntity>(database) {
    /**
     * INSERT OR REPLACE deletes a row that clashes on a unique key and then writes the new one, so
     * every column takes the new values.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `business_profiles` (`business_id`,`public_id`,`display_name`,`description`,`vk_link`,`telegram_link`,`site`,`short_site`,`avatar_url`,`cover_url`,`dark_cover_url`,`share_link`,`subscribed`,`blocked_me`,`blocked_by_me`,`verified`,`subscribers_amount`,`posts_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: BusinessProfileEntity) {
        statement.bindString(1, entity.businessId)
        statement.bindString(2, entity.publicId)
        statement.bindString(3, entity.displayName)
        // Nine nullable text fields fill slots 4 to 12 in list order; a null binds SQL NULL. For
        // example, vkLink is index 1 in the list, so it goes to slot 5.
        listOf(entity.description, entity.vkLink, entity.telegramLink, entity.site, entity.shortSite, entity.avatarUrl,
            entity.coverUrl, entity.darkCoverUrl, entity.shareLink).forEachIndexed { i, value ->
            if (value == null) statement.bindNull(4 + i) else statement.bindString(4 + i, value)
        }
        // The four flags are stored as 1 or 0 in slots 13 to 16; verified is index 3, so it goes
        // to slot 16.
        listOf(entity.subscribed, entity.blockedMe, entity.blockedByMe, entity.verified).forEachIndexed { i, value ->
            statement.bindLong(13 + i, if (value) 1L else 0L)
        }
        // The two counts fill slots 17 and 18, and a null count binds NULL.
        listOf(entity.subscribersAmount, entity.postsCount).forEachIndexed { i, value ->
            if (value == null) statement.bindNull(17 + i) else statement.bindLong(17 + i, value.toLong())
        }
    }
}
