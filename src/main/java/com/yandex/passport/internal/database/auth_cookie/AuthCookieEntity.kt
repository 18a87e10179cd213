/*
 * Room row for auth_cookie; uid is the primary key, so each Uid holds one cookie list.
 */
package com.yandex.passport.internal.database.auth_cookie

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.yandex.passport.internal.entities.Uid

@Entity(tableName = "auth_cookie")
internal data class AuthCookieEntity(
    @PrimaryKey
    val uid: Uid,
    val cookies: List<String>
)
