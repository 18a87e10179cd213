/*
 * Onboarding category with a hand-written Parcelable implementation, so it can be written to and
 * rebuilt from a Parcel.
 */
package com.yandex.rhythm.onboarding.welcome.domain

import android.os.Parcel
import android.os.Parcelable

data class OnboardingCategoryDomain(
    val id: Int,
    val title: String
) : Parcelable {   
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<OnboardingCategoryDomain> {
        /**
         * Reads id and then title, the same order writeToParcel uses; a null title throws here.
         */
        override fun createFromParcel(parcel: Parcel) = OnboardingCategoryDomain(parcel.readInt(), parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<OnboardingCategoryDomain>(size)
    }
}
