/*
 * Carries the event data and starting query for the business search screen through a Parcel:
 * writeToParcel writes eventData and then initialQuery, and the CREATOR's createFromParcel reads
 * them back in that same order, so the two methods must change together.
 */
package com.yandex.rhythm.search.business

import android.os.Parcel
import android.os.Parcelable

import com.yandex.rhythm.metrica.api.EventData

class BusinessSearchFragmentConfig(
    val eventData: EventData,
    val initialQuery: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(eventData, flags)
        dest.writeString(initialQuery)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessSearchFragmentConfig> = BusinessSearchFragmentConfigCreator()
    }

    class BusinessSearchFragmentConfigCreator : Parcelable.Creator<BusinessSearchFragmentConfig> {
        /**
         * Both reads end in !! because writeToParcel never writes null for either field; a parcel
         * holding a null in either slot throws here.
         */
        override fun createFromParcel(source: Parcel) = BusinessSearchFragmentConfig(
            eventData = source.readParcelable<EventData>(BusinessSearchFragmentConfig::class.java.classLoader)!!,
            initialQuery = source.readString()!!,
        )

        override fun newArray(size: Int): Array<BusinessSearchFragmentConfig?> = arrayOfNulls(size)
    }
}
