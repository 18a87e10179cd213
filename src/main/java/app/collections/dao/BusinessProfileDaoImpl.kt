/*
 * Reads and writes rows of the business_profiles table through a Room database. The two finders
 * build a SELECT whose IN list has one placeholder per requested id. They bind the ids in order,
 * run the query on the calling thread and map each cursor row into a BusinessProfileEntity. The
 * cursor is closed and the pooled query returned in a finally block. The insert path hands the
 * list to BusinessProfileInsertAdapter inside a transaction on the same database held in __db, and
 * every method first asserts that it is not running inside a suspending transaction.
 */
package app.collections.dao

import android.database.Cursor
import com.yandex.rhythm.db.Database_Impl
import pkg.business.BusinessProfileEntity

@Suppress(
  "UNCHECKED_CAST",
  "DEPRECATION",
  "REDUNDANT_PROJECTION",
  "REMOVAL"
)
/**
 * Each instance is tied to the one Database_Impl passed in; both fields are set once in init and
 * then only read.
 */
public class BusinessProfileDaoImpl(
  __db: Database_Impl,
) : BusinessProfileDao {
  @JvmField
  public val __db: Database_Impl

  /**
   * Built in init from the same database as __db, so its inserts run on the connection and inside
   * the transaction that insert() opens.
   */
  @JvmField
  public val __insertAdapterOfBusinessProfileEntity: BusinessProfileInsertAdapter
  init {
    this.__db = __db
    this.__insertAdapterOfBusinessProfileEntity = BusinessProfileInsertAdapter(__db, 0)
  }

  /**
   * Returns the profiles whose business_id is in the given list. For ids ["a", "b", "c"] the SQL
   * becomes SELECT * FROM business_profiles WHERE business_id in (?,?,?), with "a" bound at 1, "b"
   * at 2 and "c" at 3. Ids with no row are missing from the result, a duplicated id still matches
   * its row once, and the result follows SQLite's row order rather than the order of the input.
   */
  public override fun findByBusinessIds(businessIds: List<String>): ArrayList<BusinessProfileEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT ")
    _stringBuilder.append("*")
    _stringBuilder.append(" FROM business_profiles WHERE business_id in (")
    // With an empty list no placeholders are added and the clause becomes in (), which SQLite
    // accepts as matching no row, so an empty list comes back.
    val _inputSize: Int = businessIds.size
    // one placeholder per id
    androidx.room.util.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The argument count given to acquire must equal the number of placeholders, which is why
    // _inputSize feeds both; the query object comes from a shared pool and is handed back in the
    // finally block.
    val _stmt: androidx.room.RoomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire(_sql, _inputSize)
    var _argIndex: Int = 1
    for (_item: String in businessIds) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    // Stops this blocking read from running inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction()
    // Runs the query synchronously; from here on the cursor must be closed, which the finally
    // block does on both the normal and the exception path.
    val _cursor: Cursor = androidx.room.util.query(__db, _stmt, false, null)
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws here
      // instead of giving wrong data later, and each row is then read by index.
      val _cursorIndexOfBusinessId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "business_id")
      val _cursorIndexOfPublicId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "public_id")
      val _cursorIndexOfDisplayName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "display_name")
      val _cursorIndexOfDescription: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfVkLink: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "vk_link")
      val _cursorIndexOfTelegramLink: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "telegram_link")
      val _cursorIndexOfSite: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "site")
      val _cursorIndexOfShortSite: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "short_site")
      val _cursorIndexOfAvatarUrl: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "avatar_url")
      val _cursorIndexOfCoverUrl: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "cover_url")
      val _cursorIndexOfDarkCoverUrl: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "dark_cover_url")
      val _cursorIndexOfShareLink: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "share_link")
      val _cursorIndexOfSubscribed: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "subscribed")
      val _cursorIndexOfBlockedMe: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "blocked_me")
      val _cursorIndexOfBlockedByMe: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "blocked_by_me")
      val _cursorIndexOfVerified: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "verified")
      val _cursorIndexOfSubscribersAmount: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "subscribers_amount")
      val _cursorIndexOfPostsCount: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "posts_count")
      // Capacity is the cursor's row count, so the list does not grow while rows are added.
      val _result: ArrayList<BusinessProfileEntity> =
          ArrayList<BusinessProfileEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _tmpBusinessId: String
        // business_id, public_id and display_name are read without a null check into non-null
        // locals, so rows are expected to hold text in these columns.
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId)
        val _tmpPublicId: String
        _tmpPublicId = _cursor.getString(_cursorIndexOfPublicId)
        val _tmpDisplayName: String
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName)
        // Each optional text column is tested with isNull first, so SQL NULL becomes Kotlin null.
        val _tmpDescription: String?
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        }
        val _tmpVkLink: String?
        if (_cursor.isNull(_cursorIndexOfVkLink)) {
          _tmpVkLink = null
        } else {
          _tmpVkLink = _cursor.getString(_cursorIndexOfVkLink)
        }
        val _tmpTelegramLink: String?
        if (_cursor.isNull(_cursorIndexOfTelegramLink)) {
          _tmpTelegramLink = null
        } else {
          _tmpTelegramLink = _cursor.getString(_cursorIndexOfTelegramLink)
        }
        val _tmpSite: String?
        if (_cursor.isNull(_cursorIndexOfSite)) {
          _tmpSite = null
        } else {
          _tmpSite = _cursor.getString(_cursorIndexOfSite)
        }
        val _tmpShortSite: String?
        if (_cursor.isNull(_cursorIndexOfShortSite)) {
          _tmpShortSite = null
        } else {
          _tmpShortSite = _cursor.getString(_cursorIndexOfShortSite)
        }
        val _tmpAvatarUrl: String?
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl)
        }
        val _tmpCoverUrl: String?
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
        }
        val _tmpDarkCoverUrl: String?
        if (_cursor.isNull(_cursorIndexOfDarkCoverUrl)) {
          _tmpDarkCoverUrl = null
        } else {
          _tmpDarkCoverUrl = _cursor.getString(_cursorIndexOfDarkCoverUrl)
        }
        val _tmpShareLink: String?
        if (_cursor.isNull(_cursorIndexOfShareLink)) {
          _tmpShareLink = null
        } else {
          _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink)
        }
        // Flags are stored as integers; any nonzero value reads as true, so both 1 and 2 give true
        // and only 0 gives false.
        val _tmpSubscribed: Boolean
        val __tmp_1: Int
        __tmp_1 = _cursor.getInt(_cursorIndexOfSubscribed)
        _tmpSubscribed = __tmp_1 != 0
        val _tmpBlockedMe: Boolean
        val __tmp_2: Int
        __tmp_2 = _cursor.getInt(_cursorIndexOfBlockedMe)
        _tmpBlockedMe = __tmp_2 != 0
        val _tmpBlockedByMe: Boolean
        val __tmp_3: Int
        __tmp_3 = _cursor.getInt(_cursorIndexOfBlockedByMe)
        _tmpBlockedByMe = __tmp_3 != 0
        val _tmpVerified: Boolean
        val __tmp_4: Int
        __tmp_4 = _cursor.getInt(_cursorIndexOfVerified)
        _tmpVerified = __tmp_4 != 0
        // Counts are nullable: a NULL cell gives null here rather than 0, keeping an unknown count
        // apart from a real zero.
        val _tmpSubscribersAmount: Int?
        if (_cursor.isNull(_cursorIndexOfSubscribersAmount)) {
          _tmpSubscribersAmount = null
        } else {
          _tmpSubscribersAmount = _cursor.getInt(_cursorIndexOfSubscribersAmount)
        }
        val _tmpPostsCount: Int?
        if (_cursor.isNull(_cursorIndexOfPostsCount)) {
          _tmpPostsCount = null
        } else {
          _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount)
        }
        // Arguments are positional and must follow the BusinessProfileEntity constructor order
        // exactly; swapping two String? values would still compile but put data under the wrong
        // property.
        _result.add(BusinessProfileEntity(_tmpBusinessId,_tmpPublicId,_tmpDisplayName,_tmpDescription,_tmpVkLink,_tmpTelegramLink,_tmpSite,_tmpShortSite,_tmpAvatarUrl,_tmpCoverUrl,_tmpDarkCoverUrl,_tmpShareLink,_tmpSubscribed,_tmpBlockedMe,_tmpBlockedByMe,_tmpVerified,_tmpSubscribersAmount,_tmpPostsCount))
      }
      return _result
    } finally {
      // The cursor is closed before the query goes back to the pool, and both steps run even when
      // mapping a row throws.
      _cursor.close()
      _stmt.release()
    }
  }

  /**
   * Writes the whole list in one transaction, so either all rows are kept or, if the adapter
   * throws part way, none are.
   */
  public override fun insert(businessProfiles: ArrayList<BusinessProfileEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertAdapterOfBusinessProfileEntity.insert(businessProfiles)
      // Without this call, endTransaction() ends the transaction without keeping the rows.
      __db.setTransactionSuccessful()
    } finally {
      // Runs even after an exception; setTransactionSuccessful was then never reached, so the rows
      // written so far are not kept.
      __db.endTransaction()
    }
  }

  /**
   * Same query and mapping as findByBusinessIds, but the ids are matched against public_id; for
   * publicIds ["p1", "p2"] the SQL ends in public_id in (?,?), and an empty list again yields an
   * empty result.
   */
  public override fun findByPublicIds(publicIds: List<String>): ArrayList<BusinessProfileEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT ")
    _stringBuilder.append("*")
    _stringBuilder.append(" FROM business_profiles WHERE public_id in (")
    val _inputSize: Int = publicIds.size
    // one placeholder per id
    androidx.room.util.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: androidx.room.RoomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire(_sql, _inputSize)
    var _argIndex: Int = 1
    for (_item: String in publicIds) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = androidx.room.util.query(__db, _stmt, false, null)
    try {
      // Columns are resolved by name as in findByBusinessIds, so a renamed column breaks both
      // finders the same way.
      val _cursorIndexOfBusinessId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "business_id")
      val _cursorIndexOfPublicId: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "public_id")
      val _cursorIndexOfDisplayName: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "display_name")
      val _cursorIndexOfDescription: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "description")
      val _cursorIndexOfVkLink: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "vk_link")
      val _cursorIndexOfTelegramLink: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "telegram_link")
      val _cursorIndexOfSite: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "site")
      val _cursorIndexOfShortSite: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "short_site")
      val _cursorIndexOfAvatarUrl: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "avatar_url")
      val _cursorIndexOfCoverUrl: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "cover_url")
      val _cursorIndexOfDarkCoverUrl: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "dark_cover_url")
      val _cursorIndexOfShareLink: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "share_link")
      val _cursorIndexOfSubscribed: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "subscribed")
      val _cursorIndexOfBlockedMe: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "blocked_me")
      val _cursorIndexOfBlockedByMe: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "blocked_by_me")
      val _cursorIndexOfVerified: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "verified")
      val _cursorIndexOfSubscribersAmount: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "subscribers_amount")
      val _cursorIndexOfPostsCount: Int = androidx.room.util.getColumnIndexOrThrow(_cursor, "posts_count")
      val _result: ArrayList<BusinessProfileEntity> =
          ArrayList<BusinessProfileEntity>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _tmpBusinessId: String
        _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId)
        val _tmpPublicId: String
        _tmpPublicId = _cursor.getString(_cursorIndexOfPublicId)
        val _tmpDisplayName: String
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName)
        val _tmpDescription: String?
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription)
        }
        val _tmpVkLink: String?
        if (_cursor.isNull(_cursorIndexOfVkLink)) {
          _tmpVkLink = null
        } else {
          _tmpVkLink = _cursor.getString(_cursorIndexOfVkLink)
        }
        val _tmpTelegramLink: String?
        if (_cursor.isNull(_cursorIndexOfTelegramLink)) {
          _tmpTelegramLink = null
        } else {
          _tmpTelegramLink = _cursor.getString(_cursorIndexOfTelegramLink)
        }
        val _tmpSite: String?
        if (_cursor.isNull(_cursorIndexOfSite)) {
          _tmpSite = null
        } else {
          _tmpSite = _cursor.getString(_cursorIndexOfSite)
        }
        val _tmpShortSite: String?
        if (_cursor.isNull(_cursorIndexOfShortSite)) {
          _tmpShortSite = null
        } else {
          _tmpShortSite = _cursor.getString(_cursorIndexOfShortSite)
        }
        val _tmpAvatarUrl: String?
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl)
        }
        val _tmpCoverUrl: String?
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl)
        }
        val _tmpDarkCoverUrl: String?
        if (_cursor.isNull(_cursorIndexOfDarkCoverUrl)) {
          _tmpDarkCoverUrl = null
        } else {
          _tmpDarkCoverUrl = _cursor.getString(_cursorIndexOfDarkCoverUrl)
        }
        val _tmpShareLink: String?
        if (_cursor.isNull(_cursorIndexOfShareLink)) {
          _tmpShareLink = null
        } else {
          _tmpShareLink = _cursor.getString(_cursorIndexOfShareLink)
        }
        // Same integer-to-Boolean rule as in the other finder: nonzero is true.
        val _tmpSubscribed: Boolean
        val __tmp_1: Int
        __tmp_1 = _cursor.getInt(_cursorIndexOfSubscribed)
        _tmpSubscribed = __tmp_1 != 0
        val _tmpBlockedMe: Boolean
        val __tmp_2: Int
        __tmp_2 = _cursor.getInt(_cursorIndexOfBlockedMe)
        _tmpBlockedMe = __tmp_2 != 0
        val _tmpBlockedByMe: Boolean
        val __tmp_3: Int
        __tmp_3 = _cursor.getInt(_cursorIndexOfBlockedByMe)
        _tmpBlockedByMe = __tmp_3 != 0
        val _tmpVerified: Boolean
        val __tmp_4: Int
        __tmp_4 = _cursor.getInt(_cursorIndexOfVerified)
        _tmpVerified = __tmp_4 != 0
        val _tmpSubscribersAmount: Int?
        if (_cursor.isNull(_cursorIndexOfSubscribersAmount)) {
          _tmpSubscribersAmount = null
        } else {
          _tmpSubscribersAmount = _cursor.getInt(_cursorIndexOfSubscribersAmount)
        }
        val _tmpPostsCount: Int?
        if (_cursor.isNull(_cursorIndexOfPostsCount)) {
          _tmpPostsCount = null
        } else {
          _tmpPostsCount = _cursor.getInt(_cursorIndexOfPostsCount)
        }
        // Keeps the same argument order as the other finder's mapping; a change to
        // BusinessProfileEntity's constructor needs both places updated.
        _result.add(BusinessProfileEntity(_tmpBusinessId,_tmpPublicId,_tmpDisplayName,_tmpDescription,_tmpVkLink,_tmpTelegramLink,_tmpSite,_tmpShortSite,_tmpAvatarUrl,_tmpCoverUrl,_tmpDarkCoverUrl,_tmpShareLink,_tmpSubscribed,_tmpBlockedMe,_tmpBlockedByMe,_tmpVerified,_tmpSubscribersAmount,_tmpPostsCount))
      }
      return _result
    } finally {
      // Cleanup runs on success and on failure, in the same order as in findByBusinessIds.
      _cursor.close()
      _stmt.release()
    }
  }
}
