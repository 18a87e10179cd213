/*
 * A singleton NavigationData value with no payload that can still cross a Parcel. Equality,
 * hashing, toString and reading back all lead to this one object, so a round trip through a parcel
 * keeps its identity.
 */
package com.yandex.rhythm.core.start

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult

object StartNavigationWaitConditionConfig : NavigationData<NavigationResult> {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // One int is written, and createFromParcel reads it and discards it, so the read position
        // stays in step with what was written.
        dest.writeInt(1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any object of this same class is equal, which keeps equals consistent with the constant
        // hashCode.
        if (javaClass != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        return 85182533
    }

    override fun toString(): String {
        return "StartNavigationWaitConditionConfig"
    }

    @JvmField
    val CREATOR: Parcelable.Creator<StartNavigationWaitConditionConfig> =
        object : Parcelable.Creator<StartNavigationWaitConditionConfig> {
            override fun createFromParcel(parcel: Parcel): StartNavigationWaitConditionConfig {
                parcel.readInt()
                // Returns the existing object instead of creating a new one.
                return StartNavigationWaitConditionConfig
            }

            override fun newArray(size: Int): Array<StartNavigationWaitConditionConfig?> {
                return arrayOfNulls(size)
            }
        }
}
