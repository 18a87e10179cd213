/*
 * Wraps the about screen's EventData as navigation data. Parcelling writes that single Parcelable,
 * and the CREATOR companion reads it back into a new config.
 */
package com.yandex.rhythm.onboarding.about.presentation.model

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult

data class ApplicationAboutConfig(
    val eventData: EventData
) : NavigationData<NavigationResult> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(eventData, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ApplicationAboutConfig> {

        override fun createFromParcel(source: Parcel): ApplicationAboutConfig =
            ApplicationAboutConfig(
                eventData = source.readParcelable(ApplicationAboutConfig::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<ApplicationAboutConfig?> = arrayOfNulls(size)
    }
}
