package com.yandex.passport.internal.ui.domik

import android.os.Parcelable
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.properties.LoginProperties

/**
 * What a domik flow has collected so far; each screen reads it from its arguments and hands an
 * extended copy to the next one.
 */
abstract class BaseTrack : Parcelable {
    abstract val loginHint: String?
    abstract val login: String?
    abstract val magicLink: String?
    abstract val uid: String?

    /** The backend track of the flow, once the backend has issued one. */
    open val trackId: String? get() = null

    /** The phone number entered in the flow; null for tracks that carry none. */
    open val phoneNumber: String? get() = null

    /** The password entered in the flow; null for tracks that carry none. */
    open val password: String? get() = null

    /** The login properties the flow was started with. */
    abstract val actualProperties: LoginProperties

    /** The environment the entered login belongs to. */
    abstract val environment: Environment

    /** The same data as an authorisation track, for screens of the login flow. */
    abstract fun toAuthTrack(): AuthTrack
}
