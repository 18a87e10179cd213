/*
 * Navigation data for the debug panel, held as a single instance; parceling writes one int marker,
 * and unparceling reads it back and returns that same instance.
 */
package com.yandex.rhythm.debug.panel

import android.os.Parcel
import android.os.Parcelable
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult

data object DebugPanelConfig: NavigationData<NavigationResult> {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }

    @JvmField
    val CREATOR: Parcelable.Creator<DebugPanelConfig> = ParcelCreator()

    class ParcelCreator: Parcelable.Creator<DebugPanelConfig> {
        override fun createFromParcel(source: Parcel): DebugPanelConfig {
            source.readInt()
            return DebugPanelConfig
        }
        override fun newArray(size: Int) = arrayOfNulls<DebugPanelConfig>(size)
    }
}
