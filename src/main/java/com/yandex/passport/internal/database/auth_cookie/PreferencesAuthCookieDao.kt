package com.yandex.passport.internal.database.auth_cookie

import android.content.Context
import com.yandex.passport.internal.entities.Uid
import org.json.JSONArray

/**
 * Keeps the accounts' web cookies in the SDK's own preferences file: one JSON array per uid,
 * under the uid's serialized form.
 */
internal class PreferencesAuthCookieDao(context: Context) : AuthCookieDao {

    private val preferences = context.getSharedPreferences("passport_auth_cookies", Context.MODE_PRIVATE)

    override fun insert(entity: AuthCookieEntity) {
        preferences.edit().putString(entity.uid.toSerializedString(), JSONArray(entity.cookies).toString()).commit()
    }

    override fun deleteByUid(uid: Uid): Int {
        val key = uid.toSerializedString()
        if (!preferences.contains(key)) return 0
        preferences.edit().remove(key).commit()
        return 1
    }

    override fun getByUid(uid: Uid): AuthCookieEntity? {
        val body = preferences.getString(uid.toSerializedString(), null) ?: return null
        val array = JSONArray(body)
        return AuthCookieEntity(uid, List(array.length()) { array.getString(it) })
    }
}
