/*
 * Base for the parcelable steps of the auth SDK flow: process runs one step against the view model
 * and returns the next state, or null.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.account.MasterAccount

internal abstract class BaseState() : Parcelable {

    /**
     * Reads nothing from the parcel, so a subclass without fields can restore without parsing.
     */
    constructor(unused: Parcel) : this()

    abstract fun process(presenter: AuthSdkViewModel): BaseState?

    open val masterAccount: MasterAccount?
        get() = null

    override fun describeContents(): Int {
        return 0
    }
}
