package room

import androidx.room.RoomDatabase

/** Base of the login SDK's Room databases; their generated `_Impl` classes extend it. */
abstract class BaseDatabase : RoomDatabase()
