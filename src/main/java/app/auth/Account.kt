package app.auth

import com.yandex.passport.api.a0_2

/**
 * The signed-in account as the app sees it.
 */
interface Account {
    fun isLoggedIn(): Boolean

    fun getDisplayName(): String?

    fun getUid(): a0_2
}
