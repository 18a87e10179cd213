/*
 * Lets a subtitle Cue with its start and end times travel through the player as a Metadata.Entry.
 * Its Parcelable support is only formal, and it exposes no wrapped format or bytes and adds
 * nothing to MediaMetadata.
 */
package ru.yandex.video.player.impl.renderer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.Format as MediaFormat2
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.text.Cue

@Keep
class CueWithStartEndInfo(
    val cue: Cue,
    val startTimeUs: Long,
    val endTimeUs: Long,
) : Metadata.Entry {

    // Nothing is written to the parcel, so a restored entry has an empty cue and zero times.
    constructor(source: Parcel) : this(Cue.Builder().build(), 0L, 0L)

    companion object {
        // JvmField exposes CREATOR as the static field that Parcelable lookup requires.
        @JvmField
        val CREATOR: Parcelable.Creator<CueWithStartEndInfo> = object : Parcelable.Creator<CueWithStartEndInfo> {
            override fun createFromParcel(parcel: Parcel) = CueWithStartEndInfo(parcel)

            override fun newArray(size: Int) = arrayOfNulls<CueWithStartEndInfo>(size)
        }
    }

    /**
     * Nothing is written, which matches the constructor that reads nothing back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    override fun describeContents() = 0

    override fun getWrappedMetadataFormat(): MediaFormat2? = null

    override fun getWrappedMetadataBytes(): ByteArray? = null

    override fun populateMediaMetadata(builder: MediaMetadata.Builder) = Unit
}
