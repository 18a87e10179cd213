package app.auth

import com.yandex.passport.api.AccountUid

/**
 * The signed-in account as the app sees it.
 */
interface Account {
    fun isLoggedIn(): Boolean

    fun getDisplayName(): String?

    fun getUid(): AccountUid
}
