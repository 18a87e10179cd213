/*
 * Holds an allowed range of crop aspect ratios, defaulting to 0 through Float.MAX_VALUE, and
 * carries it across a Parcel as two floats using a separate creator class exposed as CREATOR.
 */
package com.yandex.attachments.base.config

import android.os.Parcel
import android.os.Parcelable

data class ForcedCropAspectRatio(
    val minAspectRatio: Float = 0f,
    val maxAspectRatio: Float = Float.MAX_VALUE,
) : Parcelable {

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ForcedCropAspectRatio> = ForcedCropAspectRatioCreator()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeFloat(minAspectRatio)
    out.writeFloat(maxAspectRatio)
  }
}

class ForcedCropAspectRatioCreator : Parcelable.Creator<ForcedCropAspectRatio> {
    override fun createFromParcel(parcel: Parcel): ForcedCropAspectRatio {
        // Floats come back in the order writeToParcel wrote them, min then max, since Kotlin
        // evaluates constructor arguments left to right.
        return ForcedCropAspectRatio(parcel.readFloat(), parcel.readFloat())
    }

    override fun newArray(size: Int): Array<ForcedCropAspectRatio?> {
        return arrayOfNulls(size)
    }
}
