package gesture

import com.yandex.passport.internal.database.ReadableDatabaseAccessor
import com.yandex.passport.internal.database.WritableDatabaseAccessor

/** The bound getReadableDatabase reference that DatabaseHolder reads through. */
typealias ClickCancelReference = ReadableDatabaseAccessor

/** The bound getWritableDatabase reference that DatabasePair writes through. */
typealias ClickActionReference = WritableDatabaseAccessor
